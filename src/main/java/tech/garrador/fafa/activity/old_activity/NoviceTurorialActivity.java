/*
 * Shows a help screen of nine questions in an expandable list, each opening to its answer text.
 * onCreate first looks up the list view, then fills two parallel collections, and only then builds
 * the adapter from them. Position i in the heading list is the heading whose answers sit at
 * position i in the answer list.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.NoviceTurorialAdapter;

/**
 * Description: 新手教程
 */
public class NoviceTurorialActivity extends BaseActivity {
    private ArrayList<String> groupList;
    /**
     * childList.get(i) holds the rows shown under groupList.get(i), so the two lists must be
     * filled in the same order and to the same length.
     */
    private List<List<String>> childList;
    private ExpandableListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_turorial);
        // initView must run before setViewDate, which uses listView, and initDate must also run
        // first because the adapter is built from the two lists.
        initView();
        initDate();
        setViewDate();

    }

    /**
     * Groups with several strings, such as the first with three, show one child row per string;
     * the last two groups instead pack several paragraphs into one string separated by newlines.
     */
    private void initDate() {
        groupList = new ArrayList<>();
        groupList.add("1、免费问、付费问、专属问，有什么区别");
        groupList.add("2、1元偷听与1元偷瞄");
        groupList.add("3、问题被偷听/偷瞄即获得0.5元是什么意思");
        groupList.add("4、获得的收入我怎么领取？");
        groupList.add("5、百宝箱里的宝贝是什么内容？");
        groupList.add("6、百宝箱里的宝贝可以下载几次？");
        groupList.add("7、宝贝下载后有问题怎么办？");
        groupList.add("8、什么是订阅？");
        groupList.add("9、订阅的相关说明");

        // Each block below adds one inner list, the nth block matching the nth heading above.
        childList = new ArrayList<>();
        List<String> list1 = new ArrayList<>();
        list1.add("免费问：老师抢答，可获得一位老师的解答。");
        list1.add("付费问：提问价格由用户确定，老师抢答，可获得最多三位老师的解答");
        list1.add("专属问：提问价格由老师确定，可获得指定老师的解答。");
        childList.add(list1);
        List<String> list2 = new ArrayList<>();
        list2.add("1元偷听与1元偷瞄均为其他用户提问的付费的问题，当你查看时，需要支付1元人民币。");
        list2.add("1元偷听：问题是老师以语音的方式解答");
        list2.add("1元偷瞄：问题是老师以文字的方式解答");
        childList.add(list2);
        List<String> list3 = new ArrayList<>();
        list3.add("你提问的付费问题，当选择公开时，会出现在问答广场中。当其他用户查看时，需要支付1元人民币。其他用户支付的1元50%归老师，50%归你所有。");
        childList.add(list3);
        List<String> list4 = new ArrayList<>();
        list4.add("获得的收入在我的--我的提问中可以查看。当获得的收入超过5元时，发发平台会将受益自动打款至绑定的微信号对应的微信钱包。未超过5元不打款。");
        list4.add("发发平台抽取10%的手续费，微信钱包收到的金额为收入的90%。");
        childList.add(list4);
        List<String> list5 = new ArrayList<>();
        list5.add("百宝箱为老师原创的报告或者战法。均为该老师炒股方法或者理念的精华部分。");
        childList.add(list5);
        List<String> list6 = new ArrayList<>();
        list6.add("宝贝被购买后，无下载次数限制。");
        childList.add(list6);
        List<String> list7 = new ArrayList<>();
        list7.add("当宝贝内容查看后，有不懂的内容或者有疑问，可以联系小秘书或者发送邮件至发发平台，会有专业的客服为您解答。");
        childList.add(list7);
        List<String> list8 = new ArrayList<>();
        list8.add("订阅是发发学堂推出的一项由老师提供的付费服务。用户订阅老师后，可查看该老师的加密内容、获得一定次数的专属问提问机会并可获得该老师的优先回答权。订阅的类型包括电讯、笔记和百宝箱三类，提供多种订阅时长，可满足用户多种订阅需求。\n" +
                "微电讯订阅：订阅期限内订阅后即可查看老师的全部加密内容。\n" +
                "笔记订阅：订阅期限内订阅后即可查看老师的加密笔记，若不订阅，笔记也可单独购买。\n" +
                "百宝箱订阅：订阅期限内订阅后可查看该老师参与订阅的全部宝贝，对于部分不参与订阅的宝贝，用户只可选择单独购买的方式查看。");
        childList.add(list8);
        List<String> list9 = new ArrayList<>();
        list9.add("订阅时长1个月按照31天计算。\n" +
                "订阅中赠送的问答次数，若提问的问题未被回答， 则问答次数会在问答关闭后返还至已剩余问答次数中。\n" +
                "订阅老师的多个（两个及以上）栏目有时间重叠时，会优先使用开始日期较早的订阅赠送的专属问提问次数。\n" +
                "若订阅日期到期后赠送的专属问问答次数仍有剩余，则系统会自动对剩余的问答次数进行清零，清零时间为订阅日期的最后一天的24点。\n" +
                "同一个栏目已订阅后，可进行续订，续订后系统将根据订阅时长自动将订阅日期延长。续订的价格为续订当天的订阅价格。\n" +
                "若订阅的栏目已经下架，在订阅期限内，用户仍会继续享受订阅服务。若想继续订阅，可在老师将栏目重新上架后进行订阅。");
        childList.add(list9);
    }

    private void setViewDate() {
        // The adapter is handed these list objects, so it shows whatever initDate put in them.
        NoviceTurorialAdapter adapter = new NoviceTurorialAdapter(groupList, childList, this);
        listView.setAdapter(adapter);
        // Passing null removes the default expand and collapse arrow drawn beside each group.
        listView.setGroupIndicator(null);

    }

    private void initView() {
        setCommonTitle(R.string.noviceTutorial);
        // The cast assumes the layout's list_view_novice_tutorial view is an ExpandableListView.
        listView = (ExpandableListView) findViewById(R.id.list_view_novice_tutorial);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
