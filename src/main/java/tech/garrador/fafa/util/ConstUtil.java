/*
 * Directory paths under the shared root for purchase agreements, a .nomedia cache marker and
 * pictures, fixed once the class loads.
 */
package tech.garrador.fafa.util;

import tech.garrador.fafa.ffcommon.FFFileTools;

public class ConstUtil {

    public static final String PURCHASE_AGREEMENT_PATH = FFFileTools.getRootPath() + "/FaFa/agreement";
    public static final String CACHE_NOMEDIA_PATH = FFFileTools.getRootPath() + "/FaFa/cache/.nomedia";
    public static final String IMAGE_PATH = FFFileTools.getRootPath() + "/FaFa/picture";


}
