/*
 * Holds a static lookup table that maps six-character page codes to a page's display name, the
 * activity class name that shows it, which of five optional extras the page reads, and whether it
 * needs a logged-in user. The map stays null until initPageInfo runs. Each call to initPageInfo
 * builds a new map and replaces the old one, so entries are never merged across calls.
 */
package tech.garrador.fafa.util;

import java.util.HashMap;

public class ThemeUtility {

    /**
     * Keyed by the same code stored in each entry's id. Several codes point to the same activity
     * name (MainActivity serves FF0000, FF0100 and FF1300), so the activity name alone cannot
     * identify a page.
     */
    private static HashMap<String, PageInfo> pageInfo;

    /**
     * Extra names in the same index order as PageInfo.conditionsUsed: index 0 is id, 1 tab, 2
     * sort, 3 type, 4 restrictions, so entry i of one array pairs with entry i of the other.
     */
    private static final String[] extraNames = {"extra_id", "extra_tab", "extra_sort", "extra_type", "extra_restrictions"};

    //存储的页面信息类
    private static class PageInfo {
        /**
         * Same value as the map key the entry is stored under.
         */
        public String id;
        public String name;
        public String activityName;
        /**
         * Five flags, one per optional condition, built by the constructor from its five middle
         * parameters in argument order; the length always matches extraNames.
         */
        public Boolean[] conditionsUsed;
        /**
         * Boxed, so it holds whatever the caller passes; every entry built in initPageInfo passes
         * a literal true or false.
         */
        public Boolean loginNeeded;

        /**
         * The five ...Used arguments are packed in order into conditionsUsed. For FF0701, (true,
         * true, false, false, false) marks id and tab as used, which line up with extra_id and
         * extra_tab.
         */
        public PageInfo(String id, String name, String activityName, Boolean isIdUsed, Boolean isTabUsed, Boolean isSortUsed, Boolean isTypeUsed, Boolean isRestrictionsUsed, Boolean loginNeeded) {
            this.id = id;
            this.name = name;
            this.activityName = activityName;
            this.conditionsUsed = new Boolean[]{isIdUsed, isTabUsed, isSortUsed, isTypeUsed, isRestrictionsUsed};
            this.loginNeeded = loginNeeded;
        }
    }

    /**
     * Allocating first discards any earlier table, so a repeat call rebuilds every entry rather
     * than adding to the old ones.
     */
    public static void initPageInfo() {
        pageInfo = new HashMap<>();

        // Each key repeats the id given to PageInfo. A put with an existing key would silently
        // overwrite, and every code here is distinct.
        pageInfo.put("FF0000", new PageInfo("FF0000", "首页", "MainActivity", false, false, false, false, false, false));
        pageInfo.put("FF0100", new PageInfo("FF0100", "电讯主页", "MainActivity", false, true, false, false, false, false));
        pageInfo.put("FF0101", new PageInfo("FF0101", "电讯详情", "TweetsDetailActivity", true, false, false, false, false, false));
        pageInfo.put("FF0200", new PageInfo("FF0200", "问答广场", "QaActivity", false, false, false, false, false, false));
        pageInfo.put("FF0201", new PageInfo("FF0201", "问答详情", "QasDetailActivity", true, false, false, false, false, false));
        pageInfo.put("FF0202", new PageInfo("FF0202", "类型选择", "QuestionsActivity", false, false, false, false, false, false));
        // The only entry with the restrictions flag set, and it also requires login.
        pageInfo.put("FF0203", new PageInfo("FF0203", "问题输入", "QuestionsActivity", false, false, false, false, true, true));
        pageInfo.put("FF0204", new PageInfo("FF0204", "支付", "PayPingBuyActivity", false, false, false, false, false, false));
        pageInfo.put("FF0205", new PageInfo("FF0205", "看回答", "QuestionsActivity", false, false, false, false, false, false));
        pageInfo.put("FF0300", new PageInfo("FF0300", "笔记主页", "NoteListActivity", false, false, false, false, false, false));
        pageInfo.put("FF0301", new PageInfo("FF0301", "笔记详情", "ArticleActivity", true, false, false, false, false, false));
        pageInfo.put("FF0400", new PageInfo("FF0400", "注册登录重置密码", "LoginRegisterActivity", false, true, false, false, false, false));
        pageInfo.put("FF0500", new PageInfo("FF0500", "话题主页", "TopicActivity", false, true, false, false, false, false));
        pageInfo.put("FF0501", new PageInfo("FF0501", "话题详情", "TopicItemActivity", true, false, false, false, false, false));
        pageInfo.put("FF0600", new PageInfo("FF0600", "百宝箱主页", "AdvisorMagicBoxActivity", false, true, false, false, false, false));
        pageInfo.put("FF0601", new PageInfo("FF0601", "百宝箱详情", "StoreDownloadActivity", true, false, false, false, false, false));
        // FF0700 is the only entry using sort, together with tab. FF1700 has the same name and
        // activity but uses no conditions.
        pageInfo.put("FF0700", new PageInfo("FF0700", "名师汇", "LectureListActivity", false, true, true, false, false, false));
        pageInfo.put("FF0701", new PageInfo("FF0701", "老师详情页", "LectureFamousActivity", true, true, false, false, false, false));
        pageInfo.put("FF0702", new PageInfo("FF0702", "找大咖", "FindLetureActivity", false, false, false, false, false, false));
        pageInfo.put("FF0800", new PageInfo("FF0800", "消息页", "MessageActivity", false, false, false, false, false, false));
        // Uses id and tab and needs login, while FF0803 opens the same activity with no conditions
        // and no login.
        pageInfo.put("FF0801", new PageInfo("FF0801", "问答提醒", "MessageDetailActivity", true, true, false, false, false, true));
        pageInfo.put("FF0802", new PageInfo("FF0802", "我的关注", "LectureAndQuestionActivity", false, false, false, false, false, true));
        pageInfo.put("FF0803", new PageInfo("FF0803", "系统通知", "MessageDetailActivity", false, false, false, false, false, false));
        pageInfo.put("FF0900", new PageInfo("FF0900", "小秘书", "SecretaryActivity", false, false, false, false, false, true));
        pageInfo.put("FF1000", new PageInfo("FF1000", "个人中心", "PersonCenterActivity", false, false, false, false, false, false));
        pageInfo.put("FF1001", new PageInfo("FF1001", "充值", "PayPingRechargeActivity", false, false, false, false, false, true));
        pageInfo.put("FF1002", new PageInfo("FF1002", "我的提问", "LectureAndQuestionActivity", false, false, false, false, false, true));
        pageInfo.put("FF1003", new PageInfo("FF1003", "我的收藏", "BookmarksAndTipActivity", false, false, false, false, false, true));
        pageInfo.put("FF1004", new PageInfo("FF1004", "我的评论", "MyCommentsAndLikesActivity", false, false, false, false, false, true));
        pageInfo.put("FF1005", new PageInfo("FF1005", "我的赞", "MyCommentsAndLikesActivity", false, false, false, false, false, true));
        pageInfo.put("FF1006", new PageInfo("FF1006", "风险提示", "RiskTipActivity", false, false, false, false, false, false));
        pageInfo.put("FF1007", new PageInfo("FF1007", "新手教程", "NoviceTurorialActivity", false, false, false, false, false, false));
        pageInfo.put("FF1008", new PageInfo("FF1008", "关于我们", "AboutUsActivity", false, false, false, false, false, false));
        pageInfo.put("FF1009", new PageInfo("FF1009", "吐槽", "SpeakActivity", false, false, false, false, false, false));
        pageInfo.put("FF1010", new PageInfo("FF1010", "账户详情", "CustomerAccountActivity", false, true, false, false, false, true));
        pageInfo.put("FF1011", new PageInfo("FF1011", "一元问题", "LectureAndQuestionActivity", false, false, false, false, false, true));
        pageInfo.put("FF1012", new PageInfo("FF1012", "待支付", "WaitPayActivity", false, false, false, false, false, true));
        pageInfo.put("FF1013", new PageInfo("FF1013", "我的赏", "BookmarksAndTipActivity", false, false, false, false, false, true));
        pageInfo.put("FF1014", new PageInfo("FF1014", "我的百宝箱", "MyStoreActivity", false, true, false, false, false, true));
        pageInfo.put("FF1015", new PageInfo("FF1015", "我的订阅", "MySubscribeActivity", false, false, false, false, false, true));
        pageInfo.put("FF1016", new PageInfo("FF1016", "我的操盘日志", "MyArticlesActivity", false, true, false, false, false, true));
        pageInfo.put("FF1017", new PageInfo("FF1017", "充值记录", "PayPingRechargeHistoryActivity", false, false, false, false, false, true));
        pageInfo.put("FF1018", new PageInfo("FF1018", "我的私信", "SecretaryActivity", false, false, false, false, false, true));
        pageInfo.put("FF1300", new PageInfo("FF1300", "直播", "MainActivity", false, false, false, false, false, false));
        pageInfo.put("FF1301", new PageInfo("FF1301", "直播间", "VodPlayActivity", true, false, false, false, false, false));
        pageInfo.put("FF1400", new PageInfo("FF1400", "视频", "LessonListActivity", false, false, false, false, false, false));
        pageInfo.put("FF1401", new PageInfo("FF1401", "专栏详情", "ProductGroupsActivity", true, false, false, false, false, false));
        pageInfo.put("FF1402", new PageInfo("FF1402", "父专栏", "ParentProductGroupsListActivity", true, false, false, false, false, false));
        pageInfo.put("FF1500", new PageInfo("FF1500", "音频", "AudioListActivity", false, false, false, false, false, false));
        pageInfo.put("FF1600", new PageInfo("FF1600", "财富商城", "AdvisorMagicBoxMainActivity", false, false, false, false, false, false));
        pageInfo.put("FF1601", new PageInfo("FF1601", "投顾产品策划页", "AdvisorMagicBoxADInfoActivity", true, false, false, false, false, false));
        pageInfo.put("FF1700", new PageInfo("FF1700", "名师汇", "LectureListActivity", false, false, false, false, false, false));
        pageInfo.put("FF1800", new PageInfo("FF1800", "小白营", "CampProductEntranceActivity", true, false, false, false, false, false));
        pageInfo.put("FF1900", new PageInfo("FF1900", "学历制", "VipMainActivity", true, false, false, false, false, false));
        // Listed after FF1900, but a HashMap keeps no insertion order, so position in this list
        // has no effect on lookups.
        pageInfo.put("FF1701", new PageInfo("FF1701", "领取集训营", "FFCamTryActivity", true, false, false, false, false, false));
    }


}
