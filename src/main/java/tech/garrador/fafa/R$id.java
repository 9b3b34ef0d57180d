/*
 * Declares int constants that give each view identifier name in the tech.garrador.fafa package a
 * fixed 32-bit value. Each constant is a compile-time constant, so Java code that reads one has
 * the number copied into its own class at compile time, and the constants share no mutable state
 * and need no call order. The names run in ASCII order and the values rise by exactly one per
 * name, from 0x7f0906b3 to 0x7f09084b. That makes 409 distinct values with no duplicates.
 */
package tech.garrador.fafa;

/**
 * Resource identifier constants for view IDs.
 */
public final class R$id {
        /**
         * Lowest value in the block. Counting from zero, the entry at position N holds 0x7f0906b3
         * + N. For example, lecture_info_zhuanye is entry 33 (0x21), so 0x7f0906b3 + 0x21 gives
         * 0x7f0906d4. Being static final ints set from constant expressions, these values are
         * inlined into any class that reads them. They can also serve as case labels in a switch.
         * A caller compiled against one value keeps that number until it is recompiled.
         */
        public static final int lecture_banner_imageholder = 0x7f0906b3;
        /**
         * The lecture_info_ names fill the unbroken span 0x7f0906b4 to 0x7f0906d4, which is 33
         * consecutive values. The span is unbroken only because no other name sorts between them.
         * Position comes from the name's characters, not from any grouping.
         */
        public static final int lecture_info_add_follow = 0x7f0906b4;
        public static final int lecture_info_add_follow_layout = 0x7f0906b5;
        /**
         * Upper-case letters sort before lower-case ones and before '_'. So answerAccount
         * (0x7f0906b6), answerLikeNumber (0x7f0906b7) and answerTime (0x7f0906b8) follow the order
         * of their 'A', 'L' and 'T' after "answer". All three still come before
         * lecture_info_articles because 'n' < 'r' in the second letter.
         */
        public static final int lecture_info_answerAccount = 0x7f0906b6;
        public static final int lecture_info_answerLikeNumber = 0x7f0906b7;
        public static final int lecture_info_answerTime = 0x7f0906b8;
        public static final int lecture_info_articles = 0x7f0906b9;
        public static final int lecture_info_avatar = 0x7f0906ba;
        public static final int lecture_info_avatar_rl = 0x7f0906bb;
        public static final int lecture_info_back = 0x7f0906bc;
        public static final int lecture_info_experience = 0x7f0906bd;
        public static final int lecture_info_fensi = 0x7f0906be;
        public static final int lecture_info_follower_number = 0x7f0906bf;
        public static final int lecture_info_huoyuedu = 0x7f0906c0;
        public static final int lecture_info_jigou = 0x7f0906c1;
        public static final int lecture_info_liveness_number = 0x7f0906c2;
        public static final int lecture_info_name = 0x7f0906c3;
        public static final int lecture_info_qa = 0x7f0906c4;
        /**
         * A name that is a prefix of a longer one sorts first. So lecture_info_quiz (0x7f0906c5),
         * lecture_info_quiz_price (0x7f0906c6) and lecture_info_quiz_price_old (0x7f0906c7) take
         * three consecutive values in order of length.
         */
        public static final int lecture_info_quiz = 0x7f0906c5;
        public static final int lecture_info_quiz_price = 0x7f0906c6;
        public static final int lecture_info_quiz_price_old = 0x7f0906c7;
        public static final int lecture_info_ratingbar = 0x7f0906c8;
        public static final int lecture_info_recommend = 0x7f0906c9;
        public static final int lecture_info_shanchang = 0x7f0906ca;
        public static final int lecture_info_store = 0x7f0906cb;
        public static final int lecture_info_summary = 0x7f0906cc;
        /**
         * lecture_info_to_summary (0x7f0906cd) sits directly before lecture_info_to_summary_delete
         * (0x7f0906ce) by the same prefix rule. lecture_info_summary (0x7f0906cc) comes earlier
         * because "su" sorts before "to".
         */
        public static final int lecture_info_to_summary = 0x7f0906cd;
        public static final int lecture_info_to_summary_delete = 0x7f0906ce;
        public static final int lecture_info_tv_bottom = 0x7f0906cf;
        public static final int lecture_info_tweet = 0x7f0906d0;
        public static final int lecture_info_viewpage = 0x7f0906d1;
        public static final int lecture_info_workTime = 0x7f0906d2;
        public static final int lecture_info_zhengshu = 0x7f0906d3;
        public static final int lecture_info_zhuanye = 0x7f0906d4;
        public static final int lecture_messages = 0x7f0906d5;
        public static final int lecture_store_item_comment = 0x7f0906d6;
        public static final int lecture_store_item_content = 0x7f0906d7;
        public static final int lecture_store_item_time = 0x7f0906d8;
        public static final int lecture_store_item_title = 0x7f0906d9;
        public static final int lecture_store_item_type = 0x7f0906da;
        /**
         * Three parallel runs of 15 names each follow, sharing the suffixes check_hint through
         * ungv under the article, store and tweet prefixes. A given suffix is 16 apart between the
         * article and store runs, since gridview sits between them: for example, article_pay
         * 0x7f0906e1 and store_pay 0x7f0906f1. The same suffix is 15 apart between the store and
         * tweet runs: for example, store_pay 0x7f0906f1 and tweet_pay 0x7f090700.
         */
        public static final int lecture_subscripetion_article = 0x7f0906db;
        public static final int lecture_subscripetion_article_check_hint = 0x7f0906dc;
        public static final int lecture_subscripetion_article_check_ll = 0x7f0906dd;
        public static final int lecture_subscripetion_article_check_time = 0x7f0906de;
        public static final int lecture_subscripetion_article_child = 0x7f0906df;
        public static final int lecture_subscripetion_article_img = 0x7f0906e0;
        public static final int lecture_subscripetion_article_pay = 0x7f0906e1;
        public static final int lecture_subscripetion_article_pay_textview = 0x7f0906e2;
        public static final int lecture_subscripetion_article_people = 0x7f0906e3;
        public static final int lecture_subscripetion_article_qa_count = 0x7f0906e4;
        public static final int lecture_subscripetion_article_qa_ll = 0x7f0906e5;
        public static final int lecture_subscripetion_article_time_end = 0x7f0906e6;
        public static final int lecture_subscripetion_article_time_ll = 0x7f0906e7;
        public static final int lecture_subscripetion_article_time_start = 0x7f0906e8;
        public static final int lecture_subscripetion_article_ungv = 0x7f0906e9;
        /**
         * lecture_subscripetion_gridview lands between the article run and the store run because
         * 'g' falls between 'a' and 's'. That one entry is why the article-to-store spacing is 16
         * rather than 15.
         */
        public static final int lecture_subscripetion_gridview = 0x7f0906ea;
        public static final int lecture_subscripetion_store = 0x7f0906eb;
        public static final int lecture_subscripetion_store_check_hint = 0x7f0906ec;
        public static final int lecture_subscripetion_store_check_ll = 0x7f0906ed;
        public static final int lecture_subscripetion_store_check_time = 0x7f0906ee;
        public static final int lecture_subscripetion_store_child = 0x7f0906ef;
        public static final int lecture_subscripetion_store_img = 0x7f0906f0;
        public static final int lecture_subscripetion_store_pay = 0x7f0906f1;
        public static final int lecture_subscripetion_store_pay_textview = 0x7f0906f2;
        public static final int lecture_subscripetion_store_people = 0x7f0906f3;
        public static final int lecture_subscripetion_store_qa_count = 0x7f0906f4;
        public static final int lecture_subscripetion_store_qa_ll = 0x7f0906f5;
        public static final int lecture_subscripetion_store_time_end = 0x7f0906f6;
        public static final int lecture_subscripetion_store_time_ll = 0x7f0906f7;
        public static final int lecture_subscripetion_store_time_start = 0x7f0906f8;
        public static final int lecture_subscripetion_store_ungv = 0x7f0906f9;
        public static final int lecture_subscripetion_tweet = 0x7f0906fa;
        public static final int lecture_subscripetion_tweet_check_hint = 0x7f0906fb;
        public static final int lecture_subscripetion_tweet_check_ll = 0x7f0906fc;
        public static final int lecture_subscripetion_tweet_check_time = 0x7f0906fd;
        public static final int lecture_subscripetion_tweet_child = 0x7f0906fe;
        public static final int lecture_subscripetion_tweet_img = 0x7f0906ff;
        /**
         * The sequence carries from 0x7f0906ff to 0x7f090700 here with no gap. The carry into the
         * next hex digit is ordinary addition of one and breaks no pattern in the values.
         */
        public static final int lecture_subscripetion_tweet_pay = 0x7f090700;
        public static final int lecture_subscripetion_tweet_pay_textview = 0x7f090701;
        public static final int lecture_subscripetion_tweet_people = 0x7f090702;
        public static final int lecture_subscripetion_tweet_qa_count = 0x7f090703;
        public static final int lecture_subscripetion_tweet_qa_ll = 0x7f090704;
        public static final int lecture_subscripetion_tweet_time_end = 0x7f090705;
        public static final int lecture_subscripetion_tweet_time_ll = 0x7f090706;
        public static final int lecture_subscripetion_tweet_time_start = 0x7f090707;
        public static final int lecture_subscripetion_tweet_ungv = 0x7f090708;
        /**
         * The single-digit suffixes 1, 2 and 3 take 0x7f090709, 0x7f09070a and 0x7f09070b. Their
         * order matches numeric order only because each has one digit; see line_12 further down
         * for a multi-digit case.
         */
        public static final int lecture_subscripetion_typename1 = 0x7f090709;
        public static final int lecture_subscripetion_typename2 = 0x7f09070a;
        public static final int lecture_subscripetion_typename3 = 0x7f09070b;
        /**
         * The left names start at 0x7f09070c. left comes first because a bare prefix sorts ahead
         * of every longer name that begins with it.
         */
        public static final int left = 0x7f09070c;
        /**
         * leftToRight (0x7f09070d) precedes left_bottom (0x7f09070e) because 'T' (0x54) sorts
         * below '_' (0x5f). Mixed-case names therefore land ahead of underscore names with the
         * same stem.
         */
        public static final int leftToRight = 0x7f09070d;
        public static final int left_bottom = 0x7f09070e;
        public static final int left_bottom_triangle = 0x7f09070f;
        public static final int left_icon = 0x7f090710;
        public static final int left_line = 0x7f090711;
        public static final int left_right = 0x7f090712;
        public static final int left_triangle = 0x7f090713;
        public static final int left_user_icon_view = 0x7f090714;
        public static final int left_user_icon_view_frame = 0x7f090715;
        public static final int legacy = 0x7f090716;
        public static final int limit_tips = 0x7f090717;
        /**
         * lin_chart_type (0x7f090718) and the other lin_ names precede line (0x7f09072a) because
         * '_' (0x5f) sorts below 'e' (0x65). This holds even though "lin" is the shorter stem of
         * "line".
         */
        public static final int lin_chart_type = 0x7f090718;
        public static final int lin_charts_container = 0x7f090719;
        public static final int lin_go_trade = 0x7f09071a;
        public static final int lin_item_noanswer = 0x7f09071b;
        public static final int lin_item_qas_answer = 0x7f09071c;
        public static final int lin_item_qasanswer = 0x7f09071d;
        public static final int lin_mask = 0x7f09071e;
        /**
         * The recharge names follow the spelling of their suffixes, not their numeric meaning.
         * five (0x7f090720) precedes four (0x7f090721), one (0x7f090722), other (0x7f090723),
         * three (0x7f090724) and two (0x7f090725). Code that walks these by arithmetic on the
         * values would visit them in that spelled order.
         */
        public static final int lin_payping_recharge = 0x7f09071f;
        public static final int lin_payping_recharge_five = 0x7f090720;
        public static final int lin_payping_recharge_four = 0x7f090721;
        public static final int lin_payping_recharge_one = 0x7f090722;
        public static final int lin_payping_recharge_other = 0x7f090723;
        public static final int lin_payping_recharge_three = 0x7f090724;
        public static final int lin_payping_recharge_two = 0x7f090725;
        public static final int lin_regist_back = 0x7f090726;
        public static final int lin_timeschart = 0x7f090727;
        public static final int lin_title_back = 0x7f090728;
        public static final int lin_tops = 0x7f090729;
        /**
         * From line (0x7f09072a) onward, digits sort before upper-case letters, and upper-case
         * letters sort before '_'. So line1 to line7 take 0x7f09072b to 0x7f090731, lineC takes
         * 0x7f090732, and only then come the line_ names.
         */
        public static final int line = 0x7f09072a;
        public static final int line1 = 0x7f09072b;
        public static final int line2 = 0x7f09072c;
        public static final int line3 = 0x7f09072d;
        public static final int line4 = 0x7f09072e;
        public static final int line5 = 0x7f09072f;
        public static final int line6 = 0x7f090730;
        public static final int line7 = 0x7f090731;
        public static final int lineC = 0x7f090732;
        public static final int line_1 = 0x7f090733;
        /**
         * Names compare character by character, not as numbers. line_12 (0x7f090734) therefore
         * lands between line_1 (0x7f090733) and line_2 (0x7f090735): its second character '2'
         * follows the end of line_1 and is compared after '1' matches '1'.
         */
        public static final int line_12 = 0x7f090734;
        public static final int line_2 = 0x7f090735;
        public static final int line_3 = 0x7f090736;
        public static final int line_5 = 0x7f090737;
        public static final int line_7 = 0x7f090738;
        public static final int line_9 = 0x7f090739;
        public static final int line_assistant_bottom = 0x7f09073a;
        public static final int line_assistant_top = 0x7f09073b;
        public static final int line_box = 0x7f09073c;
        public static final int line_graph = 0x7f09073d;
        public static final int line_h_1 = 0x7f09073e;
        public static final int line_h_2 = 0x7f09073f;
        public static final int line_teacher_bottom = 0x7f090740;
        public static final int line_teacher_top = 0x7f090741;
        /**
         * linear (0x7f090742) follows line_teacher_top (0x7f090741) because 'a' (0x61) sorts above
         * '_' (0x5f). The linearLayout names come next because 'L' sorts below every lower-case
         * letter.
         */
        public static final int linear = 0x7f090742;
        public static final int linearLayout = 0x7f090743;
        public static final int linearLayout1 = 0x7f090744;
        public static final int linearLayout1_voice = 0x7f090745;
        public static final int linearLayout2_voice = 0x7f090746;
        public static final int linearLayout_voice = 0x7f090747;
        public static final int link_tv = 0x7f090748;
        public static final int listMode = 0x7f090749;
        /**
         * listView10 (0x7f09074a) precedes listView_noHeight (0x7f09074b) since '1' is below '_'.
         * Both precede list_item (0x7f09074c) since 'V' is below '_'. The listview_ names come
         * after all three since lower-case 'v' is above '_'.
         */
        public static final int listView10 = 0x7f09074a;
        public static final int listView_noHeight = 0x7f09074b;
        public static final int list_item = 0x7f09074c;
        public static final int list_player_recyclerview = 0x7f09074d;
        public static final int list_player_root = 0x7f09074e;
        public static final int list_player_textureview = 0x7f09074f;
        public static final int list_player_view = 0x7f090750;
        public static final int list_textView = 0x7f090751;
        public static final int listview_messagedetail = 0x7f090752;
        public static final int listview_pulltorefresh = 0x7f090753;
        public static final int listview_qaslist = 0x7f090754;
        public static final int listview_search_history = 0x7f090755;
        public static final int listview_search_history_ll = 0x7f090756;
        public static final int listview_topic = 0x7f090757;
        public static final int listview_topicitem = 0x7f090758;
        public static final int listview_tweets = 0x7f090759;
        public static final int ll = 0x7f09075a;
        /**
         * The ll_ names form an unbroken run from 0x7f09075b to 0x7f090798. That gives 0x798 −
         * 0x75b + 1 = 62 values, ordered by the characters after the prefix.
         */
        public static final int ll_about_us = 0x7f09075b;
        public static final int ll_agreement = 0x7f09075c;
        public static final int ll_alert = 0x7f09075d;
        public static final int ll_all_pay = 0x7f09075e;
        public static final int ll_answer = 0x7f09075f;
        public static final int ll_background = 0x7f090760;
        public static final int ll_bottom = 0x7f090761;
        public static final int ll_buy = 0x7f090762;
        public static final int ll_call_delete = 0x7f090763;
        public static final int ll_call_item = 0x7f090764;
        public static final int ll_call_item_left = 0x7f090765;
        public static final int ll_cancel = 0x7f090766;
        public static final int ll_comment = 0x7f090767;
        public static final int ll_content = 0x7f090768;
        public static final int ll_decline = 0x7f090769;
        public static final int ll_delete_account = 0x7f09076a;
        public static final int ll_dialog_parent = 0x7f09076b;
        public static final int ll_discuss = 0x7f09076c;
        public static final int ll_dlna_item = 0x7f09076d;
        public static final int ll_done = 0x7f09076e;
        public static final int ll_download_info = 0x7f09076f;
        public static final int ll_download_item_root_view = 0x7f090770;
        public static final int ll_empty = 0x7f090771;
        public static final int ll_empty_view = 0x7f090772;
        public static final int ll_exam_grade = 0x7f090773;
        public static final int ll_facoin = 0x7f090774;
        public static final int ll_first = 0x7f090775;
        public static final int ll_focus_title = 0x7f090776;
        public static final int ll_friend_pages = 0x7f090777;
        public static final int ll_handsfree = 0x7f090778;
        public static final int ll_hangup = 0x7f090779;
        public static final int ll_homework_complete = 0x7f09077a;
        public static final int ll_homework_unfinish = 0x7f09077b;
        public static final int ll_line = 0x7f09077c;
        public static final int ll_living = 0x7f09077d;
        public static final int ll_mute = 0x7f09077e;
        public static final int ll_next_or_post = 0x7f09077f;
        public static final int ll_open_camera = 0x7f090780;
        public static final int ll_other_user_container = 0x7f090781;
        public static final int ll_play_list_item_root = 0x7f090782;
        public static final int ll_play_menu = 0x7f090783;
        public static final int ll_play_type_first_line = 0x7f090784;
        public static final int ll_query = 0x7f090785;
        public static final int ll_risk = 0x7f090786;
        public static final int ll_rmb = 0x7f090787;
        public static final int ll_root = 0x7f090788;
        public static final int ll_seach = 0x7f090789;
        public static final int ll_section_root_view = 0x7f09078a;
        public static final int ll_sigle_pay = 0x7f09078b;
        public static final int ll_sign = 0x7f09078c;
        public static final int ll_switch_audio = 0x7f09078d;
        public static final int ll_tab = 0x7f09078e;
        public static final int ll_tab_btn = 0x7f09078f;
        public static final int ll_teach_refrence = 0x7f090790;
        public static final int ll_test_reslut = 0x7f090791;
        public static final int ll_test_start = 0x7f090792;
        public static final int ll_title = 0x7f090793;
        public static final int ll_track = 0x7f090794;
        public static final int ll_trailer_play_again = 0x7f090795;
        public static final int ll_trailer_play_tips_root = 0x7f090796;
        public static final int ll_trailer_tips_root = 0x7f090797;
        public static final int ll_verified = 0x7f090798;
        /**
         * loPageTurningPoint (0x7f090799) precedes the load_ names because 'P' (0x50) is below 'a'
         * (0x61). It also follows every ll_ name because 'o' is above 'l'.
         */
        public static final int loPageTurningPoint = 0x7f090799;
        public static final int load_more_load_end_view = 0x7f09079a;
        public static final int load_more_load_fail_view = 0x7f09079b;
        public static final int load_more_loading_view = 0x7f09079c;
        public static final int loading = 0x7f09079d;
        public static final int loading_layout = 0x7f09079e;
        public static final int loading_pbar = 0x7f09079f;
        public static final int loading_progress = 0x7f0907a0;
        public static final int loading_text = 0x7f0907a1;
        public static final int macdchart = 0x7f0907a2;
        public static final int magical = 0x7f0907a3;
        public static final int main_redtitle = 0x7f0907a4;
        /**
         * manualOnly (0x7f0907a5) follows main_redtitle (0x7f0907a4) because 'n' sorts above 'i'
         * at the third character. Within a name, case matters only where the characters being
         * compared differ.
         */
        public static final int manualOnly = 0x7f0907a5;
        public static final int mark_read = 0x7f0907a6;
        public static final int mark_read_image = 0x7f0907a7;
        public static final int mark_read_text = 0x7f0907a8;
        public static final int marker_tv = 0x7f0907a9;
        public static final int marquee_root = 0x7f0907aa;
        public static final int mask = 0x7f0907ab;
        public static final int masked = 0x7f0907ac;
        /**
         * match_constraint (0x7f0907ad) and match_parent (0x7f0907ae) differ first at 'c' versus
         * 'p'. Each holds its own distinct id like every other entry here.
         */
        public static final int match_constraint = 0x7f0907ad;
        public static final int match_parent = 0x7f0907ae;
        /**
         * The material_ names run unbroken from 0x7f0907af to 0x7f0907c1. That gives 0x7c1 − 0x7af
         * + 1 = 19 values, with the clock names first because 'c' sorts below 'h', 'l', 'm', 't'
         * and 'v'.
         */
        public static final int material_clock_display = 0x7f0907af;
        public static final int material_clock_face = 0x7f0907b0;
        public static final int material_clock_hand = 0x7f0907b1;
        public static final int material_clock_period_am_button = 0x7f0907b2;
        public static final int material_clock_period_pm_button = 0x7f0907b3;
        public static final int material_clock_period_toggle = 0x7f0907b4;
        public static final int material_hour_text_input = 0x7f0907b5;
        public static final int material_hour_tv = 0x7f0907b6;
        public static final int material_label = 0x7f0907b7;
        public static final int material_minute_text_input = 0x7f0907b8;
        public static final int material_minute_tv = 0x7f0907b9;
        public static final int material_textinput_timepicker = 0x7f0907ba;
        public static final int material_timepicker_cancel_button = 0x7f0907bb;
        public static final int material_timepicker_container = 0x7f0907bc;
        public static final int material_timepicker_edit_text = 0x7f0907bd;
        public static final int material_timepicker_mode_button = 0x7f0907be;
        public static final int material_timepicker_ok_button = 0x7f0907bf;
        public static final int material_timepicker_view = 0x7f0907c0;
        public static final int material_value_index = 0x7f0907c1;
        public static final int me_fragment_ll = 0x7f0907c2;
        public static final int me_info_qiandao_image = 0x7f0907c3;
        public static final int me_ll1 = 0x7f0907c4;
        public static final int me_rl1 = 0x7f0907c5;
        public static final int me_uncheck_chat_number = 0x7f0907c6;
        public static final int media_actions = 0x7f0907c7;
        public static final int member_role_tv = 0x7f0907c8;
        public static final int menu_content_layout = 0x7f0907c9;
        public static final int menu_icon = 0x7f0907ca;
        public static final int menu_pop_list = 0x7f0907cb;
        public static final int menu_title = 0x7f0907cc;
        public static final int merge_msg_content = 0x7f0907cd;
        public static final int merge_msg_layout = 0x7f0907ce;
        public static final int merge_msg_time_in_line_text = 0x7f0907cf;
        public static final int merge_msg_title = 0x7f0907d0;
        /**
         * message (0x7f0907d1) sorts before every message_ name, and messagedetail_ names follow
         * the message_ run. A bare prefix comes first, '_' (0x5f) is below 'd' (0x64), and the
         * longer word sorts last.
         */
        public static final int message = 0x7f0907d1;
        public static final int message_area = 0x7f0907d2;
        public static final int message_chat_item_content = 0x7f0907d3;
        public static final int message_chat_item_headpic = 0x7f0907d4;
        public static final int message_chat_item_time = 0x7f0907d5;
        public static final int message_content = 0x7f0907d6;
        public static final int message_content_layout = 0x7f0907d7;
        public static final int message_follow_news = 0x7f0907d8;
        public static final int message_follow_news_prompt = 0x7f0907d9;
        public static final int message_follow_news_tv = 0x7f0907da;
        public static final int message_frame = 0x7f0907db;
        public static final int message_qa_news = 0x7f0907dc;
        public static final int message_qa_news_prompt = 0x7f0907dd;
        public static final int message_qa_news_tv = 0x7f0907de;
        public static final int message_secretary_news = 0x7f0907df;
        public static final int message_secretary_news_prompt = 0x7f0907e0;
        public static final int message_sending_pb = 0x7f0907e1;
        public static final int message_status_failed = 0x7f0907e2;
        public static final int message_status_iv = 0x7f0907e3;
        public static final int message_status_layout = 0x7f0907e4;
        public static final int message_status_sending = 0x7f0907e5;
        public static final int message_system_news = 0x7f0907e6;
        public static final int message_system_news_prompt = 0x7f0907e7;
        public static final int message_top_time_tv = 0x7f0907e8;
        public static final int message_view = 0x7f0907e9;
        public static final int messagedetail_listview_content = 0x7f0907ea;
        public static final int messagedetail_listview_time = 0x7f0907eb;
        public static final int messagedetail_listview_title = 0x7f0907ec;
        public static final int middle = 0x7f0907ed;
        public static final int middle_title = 0x7f0907ee;
        public static final int min = 0x7f0907ef;
        public static final int mine_convenientBanner = 0x7f0907f0;
        public static final int mini = 0x7f0907f1;
        public static final int modified_nickname_action = 0x7f0907f2;
        public static final int modified_nickname_newname = 0x7f0907f3;
        public static final int month = 0x7f0907f4;
        public static final int month_grid = 0x7f0907f5;
        public static final int month_navigation_bar = 0x7f0907f6;
        public static final int month_navigation_fragment_toggle = 0x7f0907f7;
        public static final int month_navigation_next = 0x7f0907f8;
        public static final int month_navigation_previous = 0x7f0907f9;
        public static final int month_title = 0x7f0907fa;
        public static final int more_btn = 0x7f0907fb;
        public static final int more_groups = 0x7f0907fc;
        public static final int more_icon = 0x7f0907fd;
        public static final int more_image = 0x7f0907fe;
        public static final int more_layout = 0x7f0907ff;
        public static final int more_text = 0x7f090800;
        public static final int more_view = 0x7f090801;
        public static final int motion_base = 0x7f090802;
        /**
         * msg (0x7f090803) opens a run of one bare name plus 22 msg_ names ending at
         * msg_tv_live_status (0x7f090819). Check: 0x819 − 0x804 + 1 = 22.
         */
        public static final int msg = 0x7f090803;
        public static final int msg_abstract = 0x7f090804;
        public static final int msg_abstract_area = 0x7f090805;
        public static final int msg_abstract_iv = 0x7f090806;
        public static final int msg_abstract_tv = 0x7f090807;
        public static final int msg_area = 0x7f090808;
        public static final int msg_area_and_reply = 0x7f090809;
        public static final int msg_body_tv = 0x7f09080a;
        public static final int msg_content = 0x7f09080b;
        public static final int msg_content_fl = 0x7f09080c;
        public static final int msg_content_ll = 0x7f09080d;
        public static final int msg_detail_time_tv = 0x7f09080e;
        public static final int msg_forward_content = 0x7f09080f;
        public static final int msg_forward_title = 0x7f090810;
        public static final int msg_image_iv = 0x7f090811;
        public static final int msg_play_iv = 0x7f090812;
        public static final int msg_reply_detail_fl = 0x7f090813;
        public static final int msg_reply_preview = 0x7f090814;
        public static final int msg_rev_opt = 0x7f090815;
        public static final int msg_rev_option = 0x7f090816;
        public static final int msg_time = 0x7f090817;
        public static final int msg_tv_live_name = 0x7f090818;
        public static final int msg_tv_live_status = 0x7f090819;
        /**
         * The mtrl_ names run unbroken from 0x7f09081a to 0x7f090830. That gives 0x830 − 0x81a + 1
         * = 23 values, following msg_ because 't' is above 's' at the second character.
         */
        public static final int mtrl_anchor_parent = 0x7f09081a;
        public static final int mtrl_calendar_day_selector_frame = 0x7f09081b;
        public static final int mtrl_calendar_days_of_week = 0x7f09081c;
        public static final int mtrl_calendar_frame = 0x7f09081d;
        public static final int mtrl_calendar_main_pane = 0x7f09081e;
        public static final int mtrl_calendar_months = 0x7f09081f;
        public static final int mtrl_calendar_selection_frame = 0x7f090820;
        public static final int mtrl_calendar_text_input_frame = 0x7f090821;
        public static final int mtrl_calendar_year_selector_frame = 0x7f090822;
        public static final int mtrl_card_checked_layer_id = 0x7f090823;
        public static final int mtrl_child_content_container = 0x7f090824;
        public static final int mtrl_internal_children_alpha_tag = 0x7f090825;
        public static final int mtrl_motion_snapshot_view = 0x7f090826;
        public static final int mtrl_picker_fullscreen = 0x7f090827;
        public static final int mtrl_picker_header = 0x7f090828;
        public static final int mtrl_picker_header_selection_text = 0x7f090829;
        public static final int mtrl_picker_header_title_and_selection = 0x7f09082a;
        public static final int mtrl_picker_header_toggle = 0x7f09082b;
        public static final int mtrl_picker_text_input_date = 0x7f09082c;
        public static final int mtrl_picker_text_input_range_end = 0x7f09082d;
        public static final int mtrl_picker_text_input_range_start = 0x7f09082e;
        public static final int mtrl_picker_title_text = 0x7f09082f;
        public static final int mtrl_view_tag_bottom_padding = 0x7f090830;
        /**
         * multiply (0x7f090831) follows mtrl_view_tag_bottom_padding because 'u' is above 't'.
         * music_seek_bar (0x7f090832) comes next because 'l' is below 's' at the third character.
         */
        public static final int multiply = 0x7f090831;
        public static final int music_seek_bar = 0x7f090832;
        public static final int my_article_purchase = 0x7f090833;
        public static final int my_article_subscribe = 0x7f090834;
        public static final int my_store_buy_count = 0x7f090835;
        public static final int my_store_buy_order_number = 0x7f090836;
        public static final int my_store_buy_time = 0x7f090837;
        public static final int my_store_purchase = 0x7f090838;
        public static final int my_store_subscribe = 0x7f090839;
        public static final int my_store_title = 0x7f09083a;
        public static final int my_tip_avatar = 0x7f09083b;
        public static final int my_tip_count = 0x7f09083c;
        public static final int my_tip_name_and_title = 0x7f09083d;
        public static final int my_tip_time = 0x7f09083e;
        public static final int mycomments_viewpage = 0x7f09083f;
        public static final int myd1 = 0x7f090840;
        public static final int name = 0x7f090841;
        public static final int name_tv = 0x7f090842;
        /**
         * The four navigation_bar_item_ names take 0x7f090843 to 0x7f090846. icon_view comes first
         * and small_label_view last, by their first differing letters 'i', 'l', 'l' and 's'. large
         * and labels are split further at their third character.
         */
        public static final int navigation_bar_item_icon_view = 0x7f090843;
        public static final int navigation_bar_item_labels_group = 0x7f090844;
        public static final int navigation_bar_item_large_label_view = 0x7f090845;
        public static final int navigation_bar_item_small_label_view = 0x7f090846;
        public static final int navigation_header_container = 0x7f090847;
        public static final int negative_btn = 0x7f090848;
        public static final int net_speed = 0x7f090849;
        /**
         * never (0x7f09084a) precedes neverCompleteToEnd because a prefix sorts ahead of any
         * longer name that extends it.
         */
        public static final int never = 0x7f09084a;
        /**
         * Highest value in the block. Since 0x7f09084b − 0x7f0906b3 = 0x198 = 408, the constants
         * from lecture_banner_imageholder to this one number 409, each differing from the next by
         * exactly one.
         */
        public static final int neverCompleteToEnd = 0x7f09084b;
}
