/*
 * Shows a fixed risk disclaimer screen. onCreate inflates the layout, sets the shared title and
 * fills one TextView with an HTML-formatted notice rendered as styled text. The lifecycle
 * overrides add nothing beyond the superclass calls.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import tech.garrador.fafa.R;

public class RiskTipActivity extends BaseActivity {
    /**
     * Holds the disclaimer view. It is assigned once in onCreate, after setContentView, because
     * findViewById can only find it once the layout has been inflated.
     */
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_tip);
        setCommonTitle(R.string.disclaimers);
        textView = (TextView) findViewById(R.id.risk_context);
        // Html.fromHtml turns the markup into a Spanned, so paragraph breaks, bold headings and
        // red font colour show as styling instead of literal tags. The notice covers policy,
        // technical, privacy and trading risks, plus a note on third-party data collection. Each
        // section is a bold red heading followed by a paragraph, so changing the wording means
        // editing this one concatenated string.
        textView.setText(Html.fromHtml(
                "<html><head><title><strong>尊敬的客户：</strong></title></head>\n" +
                        "<body><p>您应当充分了解，公司推荐并使用的软件发发学堂，为财经教育类软件，提供的任何关于市场的分析和信息，仅供投资者参考，同时也不构成任何要约。由此而造成的交易风险由投资者自行承担。</p>" +
                        "<p><strong><font color=\"red\">政策风险</strong></p>" +
                        "<p>由于国家法律、法规、政策的变化，紧急措施的出台，相关监管部门监管措施的实施，交易所交易规则的修改等原因，均可能会对投资者的投资产生影响，投资者必须承担由此导致的损失。</p>\n" +
                        "<p><strong><font color=\"red\">技术风险</strong></p>" +
                        "<p>本APP如因系统维护或升级而需暂停服务时，将事先公告。若因线路及非本公司控制范围外的硬件故障或其它不可抗力而导致暂停服务，对于上述不确定因素的出现也存在着一定的风险，有可能会对投资者的投资产生影响，投资者应该充分了解并承担由此造成的全部损失。</p>" +
                        "<p><strong><font color=\"red\">隐私风险</strong></p>" +
                        "<p>政司法机关依照法定程序要求本APP披露个人资料，我们将根据执法单位之要求或为公共安全之目的提供个人资料。\n" +
                        "        用户将个人密码告知他人或与他人共享注册帐户，有可能会导致个人资料泄露。黑客攻击、计算机病毒侵入或发作、因政府管制而造成的暂时性关闭等影响网络正常经营的不可抗力而会造成个人资料泄露、丢失、被盗用或被窜改。</p>" +
                        "<p><strong><font color=\"red\">交易风险</strong></p>" +
                        "<p>发发学堂平台人员不会对投资者做出获利保证，并且不会与投资者分享收益或共担风险。投资者应知晓针对股票业务的任何获利或者不会发生亏损的承诺均为不可能或者没有根据的。<br>" +
                        "任何不可控制的原因，包括地震、水灾、火灾、暴动、罢工、战争、政府管制、国际或国内的禁止或限制以及停电、技术故障、电子故障等其他无法预测和防范的不可抗力事件，都有可能会对投资者的交易产生影响，投资者应该充分了解并承担由此造成的全部损失。</p>" +
                        "<p><strong><font color=\"red\">其他说明</strong></p>" +
                        "<p>为了向您提供一键登录服务，我们的产品可能会集成第三方SDK或其他类似的应用程序，例如友盟SDK，友盟SDK需要收集您设备的国际移动设备识别码（IMEI）、手机号码等必要字段。<br>" +
                        "为了您的信息安全，我们已与第三方SDK服务商约定严格的数据安全保密义务，这些公司会严格遵守我们的数据隐私和安全要求。除非得到您的同意，我们不会与其共享您的其他个人信息。为便于您更好地了解友盟+采集的数据类型及用途，以及何保护您的个人信息，您可以访问 https://www.umeng.com/policy 了解友盟 + 隐私权政策。<br>" +
                        "我们理解并尊重您的选择权，如果您不愿参与友盟 + 大数据计算，您也可以访问 https://outdip.umeng.com/opt_out.html 行使opt - out权利。</p>" +
                        "<p>您可以点击下述链接阅读完整的发发学堂隐私政策 https://www.sample-app.example/m/#/privacy-policy </p>" +
                        "<p><strong>股市有风险 投资入市须谨慎</strong></p>" +
                        "</body></html>"
        ));

    }

    /**
     * Only delegates to the superclass and keeps no state across resume or pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
