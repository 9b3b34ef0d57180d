package tech.garrador.fafa.ffcommon;

import tech.garrador.fafa.util.ToastUtil;

/**
 * The toast and wait-dialog helpers of the newer screens: the same one toast and one wait dialog
 * as ToastUtil, whose showBlackToast, showWaitToast and dismissWaitToast it hands on.
 */
public class FFTostTools extends ToastUtil {
}
