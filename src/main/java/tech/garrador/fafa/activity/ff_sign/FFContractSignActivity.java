/*
 * Builds a contract PDF for an order and drives its signing. `creatData` fills the AcroForm fields
 * of a template bundled in assets with values derived from the order, flattens the result into the
 * cache directory and shows it in the PDF view. Signing then follows a chain of callbacks: the
 * sign screen returns a signature image, a verification code is requested, a dialog collects that
 * code, and the scaled, Base64-encoded signature is posted with the order id. On success the
 * activity finishes with `RESULT_OK`. `digitUppercase` turns an amount into Chinese financial
 * numerals for the form.
 */
package tech.garrador.fafa.activity.ff_sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

/**
 * @description：合同签署
 */
public class FFContractSignActivity extends BaseActivity {
    /**
     * Shows the filled contract, or the unfilled template when the output file is missing.
     */
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.pro_loading)
    ProgressBar loading;

    /**
     * Read from the intent in `creatData`. It supplies the buy content, add time, price and order
     * id, so it must be non-null before signing starts.
     */
    private Order order;
    /**
     * A fresh dialog is created each time the verification-code request succeeds.
     */
    private FFSignCodeDialog signCodeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff_contract_sign);
        creatNavView();
        creatView();
        creatData();
    }

    private void creatNavView() {
        // The binding has to happen here, before `pdfView` is used in `creatData`.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        View navView = findViewById(R.id.ff_nav_title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44f));
        navView.setLayoutParams(params);
    }

    private void creatView() {
    }

    private void creatData() {
        //该页面所需要合同字段，请确认一致
        order = (Order) getIntent().getSerializableExtra("extra_restrictions");

        // The same name serves as both the asset template and the cache output file, and the
        // fallback below depends on that.
        String tempPdf = "ContractZR.pdf";
        //初始数据
        Map dataMap = new HashMap();
        // If anything in this block throws, the map keeps only the entries put before that point,
        // and the PDF is still produced from it.
        try {
            // Built from today's date as yyyyMMdd followed by a fixed suffix.
            String contractNo = FFCommonTools.dateToTimeStr(new Date(), "yyyyMMdd") + "-W-xxx";
            // Fields given empty strings are written blank into the form.
            String customer = "";
            String idNo = "";
            String mobile = "";
            String content = order.getBuyContent();
            String startYear = "";
            String startMonth = "";
            String startDay = "";
            String endYear = "";
            String endMonth = "";
            String endDay = "";
            String contractNo2 = "";
            String customer2 = "";
            String idNo2 = "";
            String signDate = "";
            String signDate2 = "";
            String address = "";
            // Without an add time, every start and end date field stays empty.
            if (!FFCommonTools.strIsEmpty(order.getAddTime())) {
                // The add time must match "yyyy-MM-dd HH:mm:ss", otherwise this step throws into
                // the catch above.
                startYear = FFCommonTools.DateFormat(order.getAddTime(), "yyyy-MM-dd HH:mm:ss", "yyyy");
                startMonth = FFCommonTools.DateFormat(order.getAddTime(), "yyyy-MM-dd HH:mm:ss", "MM");
                startDay = FFCommonTools.DateFormat(order.getAddTime(), "yyyy-MM-dd HH:mm:ss", "dd");

                // The end date is three months after the start. Month 11 becomes 14, which wraps
                // to month 2 of the next year.
                int endMonthI = Integer.valueOf(startMonth) + 3;
                int endYearI = Integer.valueOf(startYear);
                if (endMonthI > 12) {
                    endMonthI = endMonthI - 12;
                    endYearI += 1;
                }

                endMonth = String.valueOf(String.format("%02d", endMonthI));
                endYear = String.valueOf(String.format("%d", endYearI));
                Calendar endCal = Calendar.getInstance();
                // `Calendar` months are zero-based, hence the -1. Day 1 is set only so the month's
                // length can be queried.
                endCal.set(endYearI, endMonthI - 1, 1);
                // The start day is clamped to the end month's length. Day 31 moving into a
                // February becomes 28 or 29.
                endDay = String.format("%02d", Math.min(Integer.valueOf(startDay), endCal.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }

            dataMap.put("contractNo", contractNo);
            dataMap.put("customer", customer);
            dataMap.put("idNo", idNo);
            dataMap.put("mobile", mobile);
            dataMap.put("content", content);
            dataMap.put("startYear", startYear);
            dataMap.put("startMonth", startMonth);
            dataMap.put("startDay", startDay);
            dataMap.put("endYear", endYear);
            dataMap.put("endMonth", endMonth);
            dataMap.put("endDay", endDay);
            // The price is written twice: as a number with two decimals, and as uppercase Chinese
            // words from its `String.valueOf` form.
            dataMap.put("lowPrice", String.format("%.2f", order.getRmb()));
            dataMap.put("upPrice", digitUppercase(String.valueOf(order.getRmb())));
            dataMap.put("contractNo2", contractNo2);
            dataMap.put("customer2", customer2);
            dataMap.put("idNo2", idNo2);
            dataMap.put("signDate", signDate);
            dataMap.put("signDate2", signDate2);
            dataMap.put("address", address);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AssetManager assetManager = FafaApplication.getInstance().getResources().getAssets();
        PdfReader reader = null;
        FileOutputStream out = null;
        InputStream assetsFile = null;
        try {
            File file = new File(getCacheDir(), tempPdf);
            // Deleting the old output ensures this run writes a fresh file rather than showing a
            // previous order's contract.
            if (file.exists()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);//输出流
            assetsFile = assetManager.open(tempPdf);

            reader = new PdfReader(assetsFile);

            // The stamper writes a modified copy of the template to `out`, leaving the asset
            // untouched.
            PdfStamper stamper = new PdfStamper(reader, out);
            AcroFields form = stamper.getAcroFields();
            //添加中文字体
            BaseFont bf = BaseFont.createFont("assets/simhei.ttf", BaseFont.IDENTITY_H, false);
            form.addSubstitutionFont(bf);

            Set<String> keySet = dataMap.keySet();
            for (String key : keySet) {
                // Each value is stored as its `toString()` text.
                form.setField(key, dataMap.get(key).toString());
            }

            stamper.setFormFlattening(true);//如果为false，那么生成的PDF文件还能编辑，一定要设为true
            // Closing the stamper writes the finished PDF. It must happen before the file is read
            // below.
            stamper.close();

            File tempPdfFile = new File(getCacheDir(), tempPdf);

            // The fallback shows the unfilled template straight from assets.
            if (tempPdfFile.exists()) {
                pdfView.fromFile(tempPdfFile)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .load();
            } else {
                pdfView.fromAsset(tempPdf)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .load();
            }

        } catch (DocumentException de) {
            de.printStackTrace();
            FFTostTools.showBlackToast("合同加载失败");
            finish();
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
            FFTostTools.showBlackToast("合同加载失败");
            finish();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            FFTostTools.showBlackToast("合同加载失败");
            finish();
        } finally {
            // The finally block closes all three resources whether or not generation succeeded.
            // Close failures are only printed.
            if (reader != null) {
                reader.close();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (assetsFile != null) {
                try {
                    assetsFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @description：跳转到签名界面
     */
    public void clickSubBtnAction(View view) {
        //签名
        Intent intent = new Intent(this, FFSignActivity.class);
        // This request code must match the check in `onActivityResult`.
        startActivityForResult(intent, 8888);
    }

    /**
     * @description：发送短信
     */
    private void sendSMAction(Bitmap imageBitmap) {
        FFTostTools.showWaitToast(this);
        // On success the same bitmap moves on to the code dialog. On error the message is shown
        // and the flow stops there.
        FFHttpRequestManager.requestPostSignSendVerificationCode(this, "", new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                FFTostTools.dismissWaitToast(FFContractSignActivity.this);

                showCodeViewAction(imageBitmap);
            }

            @Override
            public void errorBackup(String error) {
                FFTostTools.dismissWaitToast(FFContractSignActivity.this);

                FFTostTools.showBlackToast(error);
            }
        });
    }

    /**
     * @description：显示手机验证码布局
     */
    private void showCodeViewAction(Bitmap imageBitmap) {
        signCodeDialog = new FFSignCodeDialog(this, R.style.LogOut_dialog);
        signCodeDialog.show();
        // Each confirmation calls `signAction` with the entered code, so confirming again posts
        // another signing request.
        signCodeDialog.setClickSureListener(new FFSignCodeDialog.OnClickListener() {
            @Override
            public void onClick(String code) {
                //签名
                signAction(imageBitmap, code);
            }
        });
    }


    /**
     * @description：上传合同
     */
    private void signAction(Bitmap imageBitmap, String code) {
        //压缩-转base64
        int pw = FFCommonTools.dip2px(this, 250);
        // The height keeps the aspect ratio at a width of 250 dp. For example, a 1000×400 image
        // with a 750 px target width gives 400 × 750 / 1000 = 300. Multiplying before dividing
        // avoids integer truncation.
        int ph = imageBitmap.getHeight() * pw / imageBitmap.getWidth();

        Bitmap signBM = FFCommonTools.imageScale(imageBitmap, pw, ph);
        String signBase64 = FFCommonTools.bitmapToBase64(signBM);

        // Logs the Base64 length divided by 1024, using integer division.
        FFCommonTools.customLog("压缩后" + "kb:" + signBase64.length() / 1024);

        FFTostTools.showWaitToast(this);
        // The order id is sent as a string, together with the signature and the code the user
        // entered.
        FFHttpRequestManager.requestPostContractSign(this, String.valueOf(order.getOrderId()), signBase64, code, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                FFTostTools.dismissWaitToast(FFContractSignActivity.this);
                //设置结果并关闭页面
                AlertDialog alertDialog = new AlertDialog.Builder(FFContractSignActivity.this)
                        .setTitle("已签署完成")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An empty intent with `RESULT_OK` tells the caller that signing
                                // completed.
                                Intent intent=new Intent();
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        }).create();
                alertDialog.show();
                // The dialog is not cancelable, so only its button can close the page.
                alertDialog.setCancelable(false);
                // The button can be recolored only after `show()`, because `AlertDialog` creates
                // its buttons when it is shown.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#F5343B"));
            }

            @Override
            public void errorBackup(String error) {
                FFTostTools.dismissWaitToast(FFContractSignActivity.this);

                // This dialog only reports the error and does not close the page.
                new android.app.AlertDialog.Builder(FFContractSignActivity.this)
                        .setTitle("签署失败")
                        .setMessage(error)
                        .setPositiveButton("确定", null)
                        .setCancelable(false)
                        .show();
            }
        });
    }

    //签名返回后
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The signing screen must return its image as a byte array under "imageByteArray", or
        // decoding fails here.
        if (resultCode == RESULT_OK && requestCode == 8888) {
            byte[] mBitmap = intent.getByteArrayExtra("imageByteArray");
            Bitmap imageBitmap = BitmapFactory.decodeByteArray(mBitmap, 0, mBitmap.length);
            //验证码
            sendSMAction(imageBitmap);
        }
    }

    /**
     * @description：阿拉伯数字转汉字
     */
    public static String digitUppercase(String n) {
        // The input is a decimal amount string. The integer part is built in sections of four
        // digits (圆, 万, 亿), and at most two fraction digits become 角 and 分.
        String decimal = "";
        // An empty string gives an empty result and zero gives "零圆整". Non-numeric text throws
        // `NumberFormatException`.
        if (n.length() == 0) {
            return "";
        }
        if (Double.parseDouble(n) == 0) {
            return "零圆整";
        }

        String fraction[] = {"角", "分"};
        String digit[] = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String unit[][] = {{"圆", "万", "亿"}, {"", "拾", "佰", "仟"}};

        String[] split = n.split("\\.");

        // The integer part is taken by flooring into an int. "0.05" gives 0, so the section loop
        // never runs and `s` stays empty.
        int v = (int) Math.floor(Double.parseDouble(n));
        String s = "";
        // At most three sections are processed, lowest first. Each pass puts the new section to
        // the left of `s`.
        for (int i = 0; i < unit[0].length && v > 0; i++) {
            String p;
            // A section of all zeros above the lowest adds a single 零 and no section unit.
            if (v % 10000 == 0 && i != 0) {
                v = v / 10000;
                p = digit[0] + s;
            } else {
                // 每四位一节，从低位到高位拼接
                String section = "";
                for (int j = 0; j < unit[1].length && v > 0; j++) {
                    // Digits are prepended with their place unit, zeros included. For 1005 this
                    // builds "壹仟零佰零拾伍".
                    section = digit[v % 10] + unit[1][j] + section;
                    v = v / 10;
                }
                // "(零.)+" collapses runs of a zero plus its unit, so "壹仟零佰零拾伍" becomes "壹仟零伍" and
                // then "壹仟零伍圆". An empty section becomes 零.
                p = section.replaceAll("(零.)+", "零")
                        .replaceAll("^$", "零")
                        .replaceAll("(零零)+", "零") + unit[0][i] + s;
            }
            // A zero just before the section unit moves after it. For 100 the section is "壹佰零"
            // plus 圆, and "壹佰零圆" becomes "壹佰圆零".
            s = p.replace("零" + unit[0][i], unit[0][i] + "零");
            if (i > 0) {
                // Applies the same swap to the previous section's unit, now inside the joined
                // string.
                s = s.replace("零" + unit[0][i - 1], unit[0][i - 1] + "零");
            }
        }

        if (split.length > 1) {
            String d = split[1];
            // Only the first two fraction digits are read, without rounding: ".567" uses 5 and 6.
            for (int i = 0, len = 2 < d.length() ? 2 : d.length(); i < len; i++) {
                int m = Integer.parseInt(d.substring(i, i + 1));
                if (m != 0) {
                    // A 零 goes before 分 when 角 is zero and there is an integer part. "12.05" gives
                    // "壹拾贰圆零伍分", while "0.05" gives just "伍分".
                    if (s.length() > 0 && decimal.length() == 0 && i > 0) {
                        decimal = "零";
                    }
                    decimal += digit[m] + fraction[i];
                }
            }
        }

        // "100.0" becomes "壹佰圆零整" here, and the two replacements below reduce it to "壹佰圆整".
        s = s + (decimal.length() == 0 ? "整" : decimal);
        s = s.replaceAll("(零零)+", "零");
        s = s.replace("零整", "整");
        return s;
    }
}
