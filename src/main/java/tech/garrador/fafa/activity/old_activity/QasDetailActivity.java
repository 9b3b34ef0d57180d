/*
 * Shows one question with up to three answers and a page of the same lecturer's other questions,
 * and handles liking, rating, paid unlocking, audio playback, asking and sharing. onCreate binds
 * the widgets, then initInstance reads the question from the launching intent. If the question has
 * no content, it is first fetched by id; initData then loads the lecturer's list and, for a bought
 * type-2 question, the full answer list before anything is bound. Binding gives each answer a
 * qaStatus code from 1 to 6, which the click handlers read to choose between the payment screen
 * and playback. Static flags plus the shared animation and timer record which of the three answer
 * slots is playing, and EventBus carries updated answers to the list adapter and any other
 * subscriber.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import tech.garrador.fafa.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.define.Event;
import tech.garrador.fafa.adapter.QasFragmentListAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Payments;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.entity.User;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.HttpOperateUtil;
import tech.garrador.fafa.util.InitAppIdUtils;
import tech.garrador.fafa.util.TimeCount;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.UnSlideListView;

public class QasDetailActivity extends BaseActivity {
    //点赞
    private ImageView praiseImage, praiseImage1, praiseImage2;
    private TextView praiseAmount, praiseAmount1, praiseAmount2;
    /**
     * linWait is the placeholder shown when, on a question that is still open, the radio group
     * selects a slot that has no answer yet. linQuestion holds the ask button and is hidden for
     * the user who asked.
     */
    private LinearLayout linPraise, linPraise1, linPraise2, linAnswer, linAnswer1, linAnswer2, linLectureQas, linWait, linQuestion;
    //分享
    private ImageView imgWeChat, imgFriend, questionUserImg;
    /**
     * The share row is hidden for an asked type-2 question that is still open and for lecture ID
     * "2". putQuestionsRating shows it again after any successful rating.
     */
    private LinearLayout linShare;
    private TextView sharePrompt, tvSharePrompt, questionContent, qusetionUserName,
            questionProfessional, questionPrice, questionTime, questionBtn;
    //回答
    private ImageView answerLectureAvatar, answerLectureAvatar1, answerLectureAvatar2;
    /**
     * Each widget with suffix 1 or 2 is the same part of the layout for the second or third answer
     * slot. The unsuffixed widget belongs to the first slot, which is also the only slot bound for
     * a single answer.
     */
    private RatingBar answerStar, answerStar1, answerStar2;
    private TextView answerBarSend, answerBarSend1, answerBarSend2, answerContent, answerContent1, answerContent2, answerPrompt, answerPrompt1, answerPrompt2, answerTime, answerTime1, answerTime2,
            tvAnswerTime, tvAnswerContent, tvLookAmount, tvAnswerTime1, tvAnswerContent1, tvLookAmount1, tvAnswerTime2, tvAnswerContent2, tvLookAmount2, tvTitle, tvAnswerAnim, tvAnswerAnim1, tvAnswerAnim2;
    private LinearLayout answerLinStar, answerLinStar1, answerLinStar2, linAnswerBg, linAnswerBg1, linAnswerBg2;
    /**
     * Static and shared by all three slots. startPlay points it at the background frames of the
     * slot being played, and stopPlay stops it and rewinds it to frame 0.
     */
    public static AnimationDrawable animation;
    /**
     * Countdown for the slot being played, built in startPlay from the audio length and cancelled
     * in stopPlay.
     */
    public static TimeCount time;
    /**
     * isStartPlay is true only while a MediaPlayer is actually running. isStartPlay0, 1 and 2 name
     * the slot that asked to play, so a slot flag can be true while isStartPlay is still false
     * during the download. stopPlay clears all four together.
     */
    private static boolean isStartPlay = false, isStartPlay0 = false, isStartPlay1 = false, isStartPlay2 = false;
    private RadioGroup radioGroup;
    private RadioButton radioButton, radioButton1, radioButton2;
    /**
     * Copied from the first fetched answer's isClosed in getQaArray case 3. When true, the radio
     * buttons switch only between real answers; when false, buttons past answerSize show linWait.
     */
    private static boolean isClose = false;

    /**
     * questionAnswer is the question bound to the first slot, and fetch results for tags 3, 4 and
     * 5 replace it. questionAnswer1 and questionAnswer2 are assigned only in setViewData2, when
     * two or three answers come back, and the second- and third-slot listeners read them at click
     * time.
     */
    private QuestionAnswer questionAnswer, questionAnswer1, questionAnswer2;
    /**
     * Both are copied from questionAnswer in initData and then steer which views setViewData and
     * the rating rows show.
     */
    private static boolean isBought, isAsked;
    /**
     * pageNo and pageSize request the first page of five items of the lecturer's list. position
     * and viewNumber come from the intent extras and are only passed on to the payment screen.
     * answerSize is the length of the last fetched answer list and drives the open-question radio
     * logic.
     */
    private static int pageNo = 1, questionType, answerSize, position = -1, viewNumber = -1;
    /**
     * Taken from the intent extras and handed on unchanged to the payment screen.
     */
    private static ArrayList<QuestionAnswer> lisBean;
    private static String pageSize = "5";
    /**
     * Lecturer whose ask screen questionBtn opens. It starts as the first answer's lecture ID, and
     * on a closed question each radio selection switches it to that answer's lecturer.
     */
    private String strLectureID;
    //初始化
    private Activity activity;
    private HttpAccessor httpAccessor;
    private FafaApplication application;
    /**
     * Loaded in initData from the "app_data" preferences key "isFirstShare", defaulting to true.
     * Tapping the share row or its prompt writes false to the preference, but this field keeps the
     * value it was loaded with.
     */
    private boolean isFirstShare;
    private User user;
    /**
     * questionAnswersArrayList feeds the lecturer's list adapter. questionAnswersArrayList1 holds
     * the answers of this question from the tag 3, 4 and 5 fetches, with index 0 used as the
     * primary answer.
     */
    private ArrayList<QuestionAnswer> questionAnswersArrayList, questionAnswersArrayList1;
    private Gson gson;
    /**
     * Built from an anonymous TypeToken subclass so that Gson keeps the generic element type and
     * fromJson returns ArrayList<QuestionAnswer> rather than a list of untyped maps.
     */
    private Type listType;
    private AvatarUtility imageUtility;
    /**
     * Created on the main thread after the download and released by stopPlay.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Raised by each startPlay and stopPlay, so a download that finishes after a stop starts no
     * player.
     */
    private int playToken;
    private ListView listView;
    /**
     * Built in initInstance over the first list object. Gson returns a new list on every fetch, so
     * getQaArray case 2 hands the adapter each new list before notifying it.
     */
    private QasFragmentListAdapter qasFragmentListAdapter;
    private InitAppIdUtils initAppIdUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qas_detail);
        EventBus.getDefault().register(this);
        initView();
        initInstance();
        initAppIdUtils = new InitAppIdUtils(this);
    }

    /**
     * Looks up every widget once and stores it in its field. The share icons found here are
     * replaced by the dialog's own icons each time the share row is tapped.
     */
    protected void initView() {
        tvTitle = findViewById(R.id.tv_qas_detail_title);
        tvTitle.setText(R.string.questionanswerdetail);
        questionUserImg = findViewById(R.id.question_user_img);
        questionContent = findViewById(R.id.question_content);
        qusetionUserName = findViewById(R.id.qusetion_user_name);
        questionProfessional = findViewById(R.id.question_professional);
        questionPrice = findViewById(R.id.question_price);
        questionTime = findViewById(R.id.question_time);
        sharePrompt = findViewById(R.id.share_prompt);
        linShare = findViewById(R.id.lin_share);
        tvSharePrompt = findViewById(R.id.tv_share_prompt);
        answerLectureAvatar = findViewById(R.id.answer_lecture_avatar);
        answerStar = findViewById(R.id.answer_star);
        answerBarSend = findViewById(R.id.answer_bar_send);
        answerLinStar = findViewById(R.id.answer_lin_star);
        answerTime = findViewById(R.id.answer_time);
        answerContent = findViewById(R.id.answer_content);
        answerPrompt = findViewById(R.id.answer_prompt);
        linAnswerBg = findViewById(R.id.lin_answer_bg);
        tvAnswerAnim = findViewById(R.id.tv_answer_anim);
        tvAnswerTime = findViewById(R.id.tv_answer_time);
        tvAnswerContent = findViewById(R.id.tv_answer_content);
        tvLookAmount = findViewById(R.id.tv_look_amount);
        praiseImage = findViewById(R.id.praise_image);
        praiseAmount = findViewById(R.id.praise_amount);
        linPraise = findViewById(R.id.lin_praise);
        answerLectureAvatar1 = findViewById(R.id.answer_lecture_avatar1);
        answerStar1 = findViewById(R.id.answer_star1);
        answerBarSend1 = findViewById(R.id.answer_bar_send1);
        answerLinStar1 = findViewById(R.id.answer_lin_star1);
        answerTime1 = findViewById(R.id.answer_time1);
        answerContent1 = findViewById(R.id.answer_content1);
        answerPrompt1 = findViewById(R.id.answer_prompt1);
        linAnswerBg1 = findViewById(R.id.lin_answer_bg1);
        tvAnswerAnim1 = findViewById(R.id.tv_answer_anim1);
        tvAnswerTime1 = findViewById(R.id.tv_answer_time1);
        tvAnswerContent1 = findViewById(R.id.tv_answer_content1);
        tvLookAmount1 = findViewById(R.id.tv_look_amount1);
        praiseImage1 = findViewById(R.id.praise_image1);
        praiseAmount1 = findViewById(R.id.praise_amount1);
        linPraise1 = findViewById(R.id.lin_praise1);
        answerLectureAvatar2 = findViewById(R.id.answer_lecture_avatar2);
        answerStar2 = findViewById(R.id.answer_star2);
        answerBarSend2 = findViewById(R.id.answer_bar_send2);
        answerLinStar2 = findViewById(R.id.answer_lin_star2);
        answerTime2 = findViewById(R.id.answer_time2);
        answerContent2 = findViewById(R.id.answer_content2);
        answerPrompt2 = findViewById(R.id.answer_prompt2);
        linAnswerBg2 = findViewById(R.id.lin_answer_bg2);
        tvAnswerAnim2 = findViewById(R.id.tv_answer_anim2);
        tvAnswerTime2 = findViewById(R.id.tv_answer_time2);
        tvAnswerContent2 = findViewById(R.id.tv_answer_content2);
        tvLookAmount2 = findViewById(R.id.tv_look_amount2);
        praiseImage2 = findViewById(R.id.praise_image2);
        praiseAmount2 = findViewById(R.id.praise_amount2);
        linPraise2 = findViewById(R.id.lin_praise2);
        imgWeChat = findViewById(R.id.img_we_chat);
        imgFriend = findViewById(R.id.img_friend);
        linLectureQas = findViewById(R.id.lin_lecture_qas);
        listView = (UnSlideListView) findViewById(R.id.list_view_lecture_qas);
        questionBtn = findViewById(R.id.question_btn);
        radioGroup = findViewById(R.id.radio_group);
        radioButton = findViewById(R.id.radio_button);
        radioButton1 = findViewById(R.id.radio_button1);
        radioButton2 = findViewById(R.id.radio_button2);
        linAnswer = findViewById(R.id.lin_answer);
        linAnswer1 = findViewById(R.id.lin_answer1);
        linAnswer2 = findViewById(R.id.lin_answer2);
        linWait = findViewById(R.id.lin_wait);
        linQuestion = findViewById(R.id.lin_question);
    }

    /**
     * Sets up helpers and reads the launch extras, then either binds at once or first fetches the
     * full question.
     */
    protected void initInstance() {
        activity = this;
        httpAccessor = new HttpAccessor(this);
        application = (FafaApplication) activity.getApplication();
        gson = new Gson();
        // The empty braces create an anonymous subclass, which is what lets TypeToken capture
        // ArrayList<QuestionAnswer> at runtime.
        listType = new TypeToken<ArrayList<QuestionAnswer>>() {
        }.getType();
        imageUtility = new AvatarUtility(activity);
        questionAnswersArrayList1 = new ArrayList<>();
        questionAnswersArrayList = new ArrayList<>();
        qasFragmentListAdapter = new QasFragmentListAdapter(questionAnswersArrayList, activity, 7);
        // The extras must carry a serializable "questionAnswer". getInt returns 0 for a missing
        // "position" or "viewNumber", so the -1 defaults of those fields are overwritten either
        // way.
        Bundle bundle = getIntent().getExtras();
        questionAnswer = (QuestionAnswer) bundle.getSerializable("questionAnswer");
        // Posts the incoming question at once, so the list adapter receives it through onUserEvent
        // before any fetch completes.
        toRefreshList();
        lisBean = (ArrayList<QuestionAnswer>) bundle.getSerializable("lisBean");
        position = bundle.getInt("position");
        viewNumber = bundle.getInt("viewNumber");
        // A question with empty content is treated as incomplete. It is fetched by its id with tag
        // 4, and getQaArray case 4 replaces questionAnswer with the first result and then calls
        // initData. Otherwise the passed object is bound directly.
        if (TextUtils.isEmpty(questionAnswer.getContent())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("qid", String.valueOf(questionAnswer.getId()));
            getQaArray("https://api.qaservice.example/app/Questions", params, 4);
        } else {
            initData();
        }
    }

    /**
     * Reads its flags from questionAnswer, so it must run after that field is final for this pass.
     * getQaArray cases 4 and 5 call it again after replacing the question, which also repeats the
     * lecturer-list request.
     */
    protected void initData() {
        application = (FafaApplication) activity.getApplication();
        questionType = questionAnswer.getType();
        isAsked = questionAnswer.isAsked();
        isBought = questionAnswer.isBought();
        // The preference is read on each initData pass, so a share tap since the last pass is
        // honoured on the next one.
        isFirstShare = getSharedPreferences("app_data", MODE_PRIVATE).getBoolean("isFirstShare", true);
        if (isFirstShare) {
            tvSharePrompt.setVisibility(View.VISIBLE);
        } else {
            tvSharePrompt.setVisibility(View.GONE);
        }
        // Starts hidden. The binding branches below show it only where a read or listen count
        // applies.
        tvLookAmount.setVisibility(View.INVISIBLE);
        // Share stays available on a closed question. It is hidden only while an asked type-2
        // question is still open.
        if (questionType == 2) {
            if (isAsked) {
                //隐藏分享
                if (!questionAnswer.isClosed()) {
                    linShare.setVisibility(View.GONE);
                }
            }
        }
        //问吧
        HashMap<String, String> params = new HashMap<>();
        // First page of the lecturer's questions. getQaArray case 2 fills the adapter and hides
        // the section when the page is empty.
        params.put("lectId", questionAnswer.getLectureID());
        params.put("page", String.valueOf(pageNo));
        params.put("pageSize", pageSize);
        getQaArray("https://api.qaservice.example/app/Questions", params, 2);
        // The response is delivered later through a Handler, so the adapter is attached here
        // before its data arrives.
        listView.setAdapter(qasFragmentListAdapter);
        //其他问吧
        if (questionType == 2) {
            // For a bought type-2 question, binding waits for the full answer list (tag 3).
            // getQaArray case 3 then calls setViewData, setViewData2 and setListener.
            if (isBought) {
                HashMap<String, String> params1 = new HashMap<>();
                params1.put("qid", String.valueOf(questionAnswer.getId()));
                getQaArray("https://api.qaservice.example/app/Questions", params1, 3);
            } else {
                // Without a purchase, only the first slot is shown, and the radio group and the
                // per-slot prompts are hidden.
                radioGroup.setVisibility(View.GONE);
                linAnswer1.setVisibility(View.GONE);
                linAnswer2.setVisibility(View.GONE);
                answerPrompt.setVisibility(View.GONE);
                answerPrompt1.setVisibility(View.GONE);
                answerPrompt2.setVisibility(View.GONE);
                setViewData();
                setListenerAnswer();
                setListener();
            }
        } else {
            setViewData();
            setListenerAnswer();
            setListener();
        }
    }

    /**
     * Binds the question header and, unless the question is type 2 and bought, also binds the
     * first answer slot and sets its qaStatus. Bought type-2 answers are bound by setViewData2
     * instead.
     */
    protected void setViewData() {
        //问
        //头像
        new AvatarUtility(activity).showImage(questionAnswer.getUserAvatar(), questionUserImg);
        //内容
        questionContent.setText(questionAnswer.getContent());
        //姓名
        qusetionUserName.setText(questionAnswer.getUserNickName());
        //擅长
        questionProfessional.setText(questionAnswer.getQuestionProfessional());
        //价格
        questionPrice.setText(questionAnswer.getPrice() + "元");
        // Only the exact strings "0" and "0.00" count as free. A price such as "9.90" shows the
        // share prompts, with the first-share hint only while isFirstShare is set, and "0.00"
        // hides both.
        if (!questionAnswer.getPrice().equals("0") && !questionAnswer.getPrice().equals("0.00")) {
            if (isFirstShare) {
                tvSharePrompt.setVisibility(View.VISIBLE);
            }
            sharePrompt.setVisibility(View.VISIBLE);
        } else {
            tvSharePrompt.setVisibility(View.GONE);
            sharePrompt.setVisibility(View.GONE);
        }
        //点赞
        if (questionAnswer.isPraiseAnswer()) {
            praiseImage.setImageResource(R.mipmap.tweet_lv_liked);
        } else {
            praiseImage.setImageResource(R.mipmap.tweet_lv_like);
        }
        praiseAmount.setText(questionAnswer.getPraiseCount() + " ");
        //时间
        questionTime.setText(TimeFormart.formatTimeStyleTwo(questionAnswer.getPostTime()));
        // Default target of the ask button. The radio listener may change it on a closed question.
        strLectureID = questionAnswer.getLectureID();
        //回答
        if (questionType != 2 || !isBought) {
            linAnswer.setVisibility(View.VISIBLE);
            //头像
            imageUtility.showImage(questionAnswer.getLectureAvatar(), answerLectureAvatar);
            //评分
            if (questionAnswer.getRating().equals("0") && isAsked) {
                answerLinStar.setVisibility(View.VISIBLE);
            } else {
                answerLinStar.setVisibility(View.GONE);
            }
            //时间
            answerTime.setText(TimeFormart.getTimeInterval(questionAnswer.getReplyTime(), questionAnswer.getPostTime()));
            //查看
            tvLookAmount.setText(questionAnswer.getReadCount()+getResources().getString(R.string.qadetailamountlook));
            // The asker gets no ask button. questionBtn becomes INVISIBLE, keeping its space, and
            // its container is removed.
            if (questionAnswer.isAsked()) {
                questionBtn.setVisibility(View.INVISIBLE);
                linQuestion.setVisibility(View.GONE);
            } else {
                questionBtn.setVisibility(View.VISIBLE);
                linQuestion.setVisibility(View.VISIBLE);
            }
            //免费和付费
            if (questionAnswer.getPrice().equals("0") || questionAnswer.getPrice().equals("0.00")) {
                // A non-empty answer string means a text answer. An empty one means the answer is
                // audio, which has a duration and a file URL.
                if (!TextUtils.isEmpty(questionAnswer.getAnswer())) {
                    setUnlockAnswerWordView();
                    questionAnswer.setQaStatus(1);
                } else {
                    setAnswerVideoView();
                    tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                    tvAnswerContent.setText(R.string.qadetailzeroyuanlisten);
                    tvLookAmount.setVisibility(View.GONE);
                    questionAnswer.setQaStatus(2);
                }
            } else {
                // In either branch of this check, a purchase or being the asker unlocks the answer
                // (3 for text, 5 for audio), and anyone else sees it locked (4 or 6).
                if (questionAnswer.getLectureID() != null && user != null) {
                    if (!TextUtils.isEmpty(questionAnswer.getAnswer())) {
                        //是否已偷看
                        if (questionAnswer.isBought() || questionAnswer.isAsked()) {
                            setUnlockAnswerWordView();
                            tvLookAmount.setVisibility(View.VISIBLE);
                            tvLookAmount.setText(questionAnswer.getReadCount()+getResources().getString(R.string.qadetailamountlook));
                            questionAnswer.setQaStatus(3);
                        } else {
                            setLockAnswerWordView();
                            questionAnswer.setQaStatus(4);
                        }
                    } else {
                        // Paid audio shows the listen count rather than the read count, whether or
                        // not it is unlocked.
                        tvLookAmount.setVisibility(View.VISIBLE);
                        tvLookAmount.setText(questionAnswer.getListenCount()+getResources().getString(R.string.qadetailamountlisten));
                        setAnswerVideoView();
                        if (questionAnswer.isBought() || questionAnswer.isAsked()) {
                            //是否已偷听
                            tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                            tvAnswerContent.setText(R.string.qadetailonclicklisten);
                            questionAnswer.setQaStatus(5);
                        } else {
                            tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                            tvAnswerContent.setText(R.string.qadetailoneyuanlisten);
                            questionAnswer.setQaStatus(6);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(questionAnswer.getAnswer())) {
                        //是否已偷看
                        if (questionAnswer.isBought() || questionAnswer.isAsked()) {
                            setUnlockAnswerWordView();
                            tvLookAmount.setVisibility(View.VISIBLE);
                            tvLookAmount.setText(questionAnswer.getReadCount()+getResources().getString(R.string.qadetailamountlook));
                            questionAnswer.setQaStatus(3);
                        } else {
                            setLockAnswerWordView();
                            questionAnswer.setQaStatus(4);
                        }
                    } else {
                        tvLookAmount.setVisibility(View.VISIBLE);
                        tvLookAmount.setText(questionAnswer.getListenCount()+getResources().getString(R.string.qadetailamountlisten));
                        setAnswerVideoView();
                        if (questionAnswer.isBought() || questionAnswer.isAsked()) {
                            //是否已偷听
                            tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                            tvAnswerContent.setText(R.string.qadetailonclicklisten);
                            questionAnswer.setQaStatus(5);
                        } else {
                            tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                            tvAnswerContent.setText(R.string.qadetailoneyuanlisten);
                            questionAnswer.setQaStatus(6);
                        }
                    }
                }
            }
        }
        //讲师ID为2时隐藏分享、评分、点赞
        setSecretaryAnswerView();
    }

    /**
     * Binds questionAnswersArrayList1 into up to three slots. It needs a non-empty list because of
     * get(0), which getQaArray case 3 checks first. The first answer replaces questionAnswer, so
     * the helpers and listeners that read that field see it.
     */
    protected void setViewData2() {
        linAnswer.setVisibility(View.VISIBLE);
        linAnswer1.setVisibility(View.GONE);
        linAnswer2.setVisibility(View.GONE);
        // The field must be assigned before setViewDataAnswer runs, because the helper views it
        // calls read the field rather than the parameter.
        questionAnswer = questionAnswersArrayList1.get(0);
        setViewDataAnswer(questionAnswer);
        setListenerAnswer();
        // A closed question shows only real answers. For example, two answers give a radio group
        // with button 2 hidden. An open question keeps all three buttons, and empty slots fall
        // back to linWait. A list longer than three matches no branch, so only the first slot is
        // bound and the radio group keeps its earlier visibility.
        if (isClose) {
            //判断回答个数
            if (questionAnswersArrayList1.size() == 1) {
                radioGroup.setVisibility(View.GONE);
                answerPrompt.setVisibility(View.GONE);
                answerPrompt1.setVisibility(View.GONE);
                answerPrompt2.setVisibility(View.GONE);
            } else if (questionAnswersArrayList1.size() == 2) {
                radioGroup.setVisibility(View.VISIBLE);
                radioButton2.setVisibility(View.GONE);
                answerPrompt.setVisibility(View.GONE);
                answerPrompt1.setVisibility(View.GONE);
                answerPrompt2.setVisibility(View.GONE);
                questionAnswer1 = questionAnswersArrayList1.get(1);
                setViewDataAnswer1(questionAnswer1);
                setListenerAnswer1();
            } else if (questionAnswersArrayList1.size() == 3) {
                radioGroup.setVisibility(View.VISIBLE);
                answerPrompt.setVisibility(View.GONE);
                answerPrompt1.setVisibility(View.GONE);
                answerPrompt2.setVisibility(View.GONE);
                questionAnswer1 = questionAnswersArrayList1.get(1);
                questionAnswer2 = questionAnswersArrayList1.get(2);
                setViewDataAnswer1(questionAnswer1);
                setViewDataAnswer2(questionAnswer2);
                setListenerAnswer1();
                setListenerAnswer2();
            }
        } else {
            //判断回答个数
            if (questionAnswersArrayList1.size() == 1) {
                radioGroup.setVisibility(View.VISIBLE);
                answerPrompt.setVisibility(View.GONE);
                answerPrompt1.setVisibility(View.GONE);
                answerPrompt2.setVisibility(View.GONE);
            } else if (questionAnswersArrayList1.size() == 2) {
                radioGroup.setVisibility(View.VISIBLE);
                answerPrompt.setVisibility(View.VISIBLE);
                answerPrompt1.setVisibility(View.VISIBLE);
                answerPrompt2.setVisibility(View.GONE);
                questionAnswer1 = questionAnswersArrayList1.get(1);
                setViewDataAnswer1(questionAnswer1);
                setListenerAnswer1();
            } else if (questionAnswersArrayList1.size() == 3) {
                radioGroup.setVisibility(View.VISIBLE);
                answerPrompt.setVisibility(View.VISIBLE);
                answerPrompt1.setVisibility(View.VISIBLE);
                answerPrompt2.setVisibility(View.VISIBLE);
                questionAnswer1 = questionAnswersArrayList1.get(1);
                questionAnswer2 = questionAnswersArrayList1.get(2);
                setViewDataAnswer1(questionAnswer1);
                setViewDataAnswer2(questionAnswer2);
                setListenerAnswer1();
                setListenerAnswer2();
            }
        }
        // Uses the answer just placed in questionAnswer, so the asked flag comes from the fetched
        // data rather than from the intent.
        if (questionAnswer.isAsked()) {
            questionBtn.setVisibility(View.INVISIBLE);
            linQuestion.setVisibility(View.GONE);
        } else {
            questionBtn.setVisibility(View.VISIBLE);
            linQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches the listeners for sharing, the slot radio group, the three like buttons and the ask
     * button. Each setter holds one listener, so a second call replaces the earlier ones rather
     * than adding more.
     */
    protected void setListener() {
        linShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes the preference synchronously, so the next initData pass reads
                // false and no longer shows the first-share hint.
                SharedPreferences.Editor editor = getSharedPreferences("app_data", MODE_PRIVATE)
                        .edit();
                editor.putBoolean("isFirstShare", false);
                editor.commit();
                tvSharePrompt.setVisibility(View.GONE);
                // The preference is cleared even for a user who is not logged in. Only the share
                // dialog is gated on login.
                if (Utility.isLogin(activity)) {
                    // The two icons are looked up in this inflated view each time, replacing the
                    // fields set in initView. Their listeners call shareToWX with 0 for imgWeChat
                    // and 1 for imgFriend.
                    View view1 = getLayoutInflater().inflate(R.layout.layout_qas_detail,
                            (ViewGroup) findViewById(R.id.lin_share_container));
                    imgWeChat = view1.findViewById(R.id.img_share_dialog_we_chat);
                    imgFriend = view1.findViewById(R.id.img_share_dialog_friend);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("分享到：");
                    builder.setView(view1);
                    builder.show();
                    imgWeChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Utility.isLogin(activity)) {
                                shareToWX(0);
                            }
                        }
                    });
                    imgFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Utility.isLogin(activity)) {
                                shareToWX(1);
                            }
                        }
                    });
                }
            }
        });
        // Tapping the hint only dismisses it and records that it has been seen. It opens no
        // dialog.
        tvSharePrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("app_data", MODE_PRIVATE)
                        .edit();
                editor.putBoolean("isFirstShare", false);
                editor.commit();
                tvSharePrompt.setVisibility(View.GONE);
            }
        });
        // On a closed question, each button shows its own answer and moves strLectureID so the ask
        // button targets that answer's lecturer. questionAnswer1 and questionAnswer2 are assigned
        // in setViewData2 before the buttons that read them are visible.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (isClose) {
                    switch (checkedId) {
                        case R.id.radio_button:
                            linAnswer.setVisibility(View.VISIBLE);
                            linAnswer1.setVisibility(View.GONE);
                            linAnswer2.setVisibility(View.GONE);
                            linWait.setVisibility(View.GONE);
                            strLectureID = questionAnswer.getLectureID();
                            break;
                        case R.id.radio_button1:
                            linAnswer.setVisibility(View.GONE);
                            linAnswer1.setVisibility(View.VISIBLE);
                            linAnswer2.setVisibility(View.GONE);
                            linWait.setVisibility(View.GONE);
                            strLectureID = questionAnswer1.getLectureID();
                            break;
                        case R.id.radio_button2:
                            linAnswer.setVisibility(View.GONE);
                            linAnswer1.setVisibility(View.GONE);
                            linAnswer2.setVisibility(View.VISIBLE);
                            linWait.setVisibility(View.GONE);
                            strLectureID = questionAnswer2.getLectureID();
                            break;
                    }
                } else {
                    // On an open question, buttons past answerSize show linWait instead of an
                    // answer. For example, with answerSize 2, button 2 shows linWait. strLectureID
                    // is not changed on this path.
                    if (answerSize == 1) {
                        switch (checkedId) {
                            case R.id.radio_button:
                                linAnswer.setVisibility(View.VISIBLE);
                                linAnswer1.setVisibility(View.GONE);
                                linAnswer2.setVisibility(View.GONE);
                                linWait.setVisibility(View.GONE);
                                break;
                            case R.id.radio_button1:
                                linAnswer.setVisibility(View.GONE);
                                linAnswer1.setVisibility(View.GONE);
                                linAnswer2.setVisibility(View.GONE);
                                linWait.setVisibility(View.VISIBLE);
                                break;
                            case R.id.radio_button2:
                                linAnswer.setVisibility(View.GONE);
                                linAnswer1.setVisibility(View.GONE);
                                linAnswer2.setVisibility(View.GONE);
                                linWait.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else if (answerSize == 2) {
                        switch (checkedId) {
                            case R.id.radio_button:
                                linAnswer.setVisibility(View.VISIBLE);
                                linAnswer1.setVisibility(View.GONE);
                                linAnswer2.setVisibility(View.GONE);
                                linWait.setVisibility(View.GONE);
                                break;
                            case R.id.radio_button1:
                                linAnswer.setVisibility(View.GONE);
                                linAnswer1.setVisibility(View.VISIBLE);
                                linAnswer2.setVisibility(View.GONE);
                                linWait.setVisibility(View.GONE);
                                break;
                            case R.id.radio_button2:
                                linAnswer.setVisibility(View.GONE);
                                linAnswer1.setVisibility(View.GONE);
                                linAnswer2.setVisibility(View.GONE);
                                linWait.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else if (answerSize == 3) {
                        switch (checkedId) {
                            case R.id.radio_button:
                                linAnswer.setVisibility(View.VISIBLE);
                                linAnswer1.setVisibility(View.GONE);
                                linAnswer2.setVisibility(View.GONE);
                                linWait.setVisibility(View.GONE);
                                break;
                            case R.id.radio_button1:
                                linAnswer.setVisibility(View.GONE);
                                linAnswer1.setVisibility(View.VISIBLE);
                                linAnswer2.setVisibility(View.GONE);
                                linWait.setVisibility(View.GONE);
                                break;
                            case R.id.radio_button2:
                                linAnswer.setVisibility(View.GONE);
                                linAnswer1.setVisibility(View.GONE);
                                linAnswer2.setVisibility(View.VISIBLE);
                                linWait.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            }
        });
        // The like button toggles on the stored flag: an answer not yet liked gets a POST, a liked
        // one gets a DELETE, both carrying answerId. Only what 2 changes the view: the count moves
        // by one and the flag flips, then a MessageQasEvent carries the updated answer to
        // onUserEvent and any other subscriber. what 0 shows an error toast, and what 1 is
        // ignored.
        praiseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isLogin(activity)) {
                    if (!questionAnswer.isPraiseAnswer()) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("answerId", questionAnswer.getAnswerID());
                        httpAccessor.excuteStringPostRequestNoDialog("https://api.qaservice.example/app/Answers", params,
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        switch (msg.what) {
                                            case 0:
                                                ToastUtil.showToast(activity, "数据异常！");
                                                break;

                                            case 1:
                                                break;
                                            case 2:
                                                praiseImage.setImageResource(R.mipmap.tweet_lv_liked);
                                                // The label is computed from the old count plus one
                                                // before the model is raised, so both end at the
                                                // same value. For example, 7 becomes 8 in the label
                                                // and in the model.
                                                praiseAmount.setText(String.valueOf(questionAnswer.getPraiseCount() + 1));
                                                questionAnswer.setPraiseCount(questionAnswer.getPraiseCount() + 1);
                                                questionAnswer.setPraiseAnswer(true);
                                                EventBus.getDefault().post(new Event.MessageQasEvent(questionAnswer));
                                                break;
                                        }
                                    }
                                }, 2);
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("answerId", questionAnswer.getAnswerID());
                        httpAccessor.excuteStringDeleteRequest("https://api.qaservice.example/app/Answers", params,
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        switch (msg.what) {
                                            case 0:
                                                ToastUtil.showToast(activity, "数据异常！");
                                                break;

                                            case 1:
                                                break;
                                            case 2:
                                                praiseImage.setImageResource(R.mipmap.tweet_lv_like);
                                                // Mirror of the like path: a count of 8 becomes 7 in
                                                // both the label and the model.
                                                praiseAmount.setText(String.valueOf(questionAnswer.getPraiseCount() - 1));
                                                questionAnswer.setPraiseCount(questionAnswer.getPraiseCount() - 1);
                                                questionAnswer.setPraiseAnswer(false);
                                                EventBus.getDefault().post(new Event.MessageQasEvent(questionAnswer));
                                                break;
                                        }
                                    }
                                }, 2);
                    }
                }
            }
        });
        // Same toggle as the first slot, applied to questionAnswer1 and its widgets. It needs
        // setViewData2 to have assigned questionAnswer1 before the button is tapped.
        praiseImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isLogin(activity)) {
                    if (!questionAnswer1.isPraiseAnswer()) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("answerId", questionAnswer1.getAnswerID());
                        httpAccessor.excuteStringPostRequestNoDialog("https://api.qaservice.example/app/Answers", params,
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        switch (msg.what) {
                                            case 0:
                                                ToastUtil.showToast(activity, "数据异常！");
                                                break;

                                            case 1:
                                                break;
                                            case 2:
                                                praiseImage1.setImageResource(R.mipmap.tweet_lv_liked);
                                                praiseAmount1.setText(String.valueOf(questionAnswer1.getPraiseCount() + 1));
                                                questionAnswer1.setPraiseCount(questionAnswer1.getPraiseCount() + 1);
                                                questionAnswer1.setPraiseAnswer(true);
                                                EventBus.getDefault().post(new Event.MessageQasEvent(questionAnswer1));
                                                break;
                                        }
                                    }
                                }, 2);
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("answerId", questionAnswer1.getAnswerID());
                        httpAccessor.excuteStringDeleteRequest("https://api.qaservice.example/app/Answers", params,
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        switch (msg.what) {
                                            case 0:
                                                ToastUtil.showToast(activity, "数据异常！");
                                                break;

                                            case 1:
                                                break;
                                            case 2:
                                                praiseImage1.setImageResource(R.mipmap.tweet_lv_like);
                                                praiseAmount1.setText(String.valueOf(questionAnswer1.getPraiseCount() - 1));
                                                questionAnswer1.setPraiseCount(questionAnswer1.getPraiseCount() - 1);
                                                questionAnswer1.setPraiseAnswer(false);
                                                EventBus.getDefault().post(new Event.MessageQasEvent(questionAnswer1));
                                                break;
                                        }
                                    }
                                }, 2);
                    }
                }
            }
        });
        // Same toggle for the third slot, reading questionAnswer2.
        praiseImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isLogin(activity)) {
                    if (!questionAnswer2.isPraiseAnswer()) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("answerId", questionAnswer2.getAnswerID());
                        httpAccessor.excuteStringPostRequestNoDialog("https://api.qaservice.example/app/Answers", params,
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        switch (msg.what) {
                                            case 0:
                                                ToastUtil.showToast(activity, "数据异常！");
                                                break;

                                            case 1:
                                                break;
                                            case 2:
                                                praiseImage2.setImageResource(R.mipmap.tweet_lv_liked);
                                                praiseAmount2.setText(String.valueOf(questionAnswer2.getPraiseCount() + 1));
                                                questionAnswer2.setPraiseCount(questionAnswer2.getPraiseCount() + 1);
                                                questionAnswer2.setPraiseAnswer(true);
                                                EventBus.getDefault().post(new Event.MessageQasEvent(questionAnswer2));
                                                break;
                                        }
                                    }
                                }, 2);
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("answerId", questionAnswer2.getAnswerID());
                        httpAccessor.excuteStringDeleteRequest("https://api.qaservice.example/app/Answers", params,
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        switch (msg.what) {
                                            case 0:
                                                ToastUtil.showToast(activity, "数据异常！");
                                                break;

                                            case 1:
                                                break;
                                            case 2:
                                                praiseImage2.setImageResource(R.mipmap.tweet_lv_like);
                                                praiseAmount2.setText(String.valueOf(questionAnswer2.getPraiseCount() - 1));
                                                questionAnswer2.setPraiseCount(questionAnswer2.getPraiseCount() - 1);
                                                questionAnswer2.setPraiseAnswer(false);
                                                EventBus.getDefault().post(new Event.MessageQasEvent(questionAnswer2));
                                                break;
                                        }
                                    }
                                }, 2);
                    }
                }
            }
        });
        // Needs a login and a user with an ID. It fetches the lecturer by strLectureID, and only
        // what 2 proceeds to the ask screen; any other result does nothing.
        questionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isLogin(activity) && user != null && user.getUserID() != null) {
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("id", strLectureID);
                    String url = Utility.getUrl("https://api.qaservice.example/app/Lectures", params1);
                    httpAccessor.excuteGetObjectRequest(url,
                            new Handler() {


                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    switch (msg.what) {
                                        case 2:
                                            // The response text is parsed as a single Lecture. Its
                                            // promotion price becomes the question price of a
                                            // type-3 Payments passed under "payQuestion".
                                            Lecture lecture = new Gson().fromJson(msg.obj.toString(), Lecture.class);
                                            Payments payments = new Payments();
                                            payments.setType(3);
                                            payments.setLectureId(strLectureID);
                                            payments.setQuestionPrice(String.valueOf(lecture.getPromotionPrice()));
                                            Intent intent = new Intent();
                                            intent.setClass(activity, QuestionsActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("payQuestion", payments);
                                            intent.putExtras(bundle);
                                            activity.startActivity(intent);
                                            break;
                                    }
                                }

                            },
                            2);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEventStopPlay(Event.MessageQasStopPlayViceEvent event) {
        stopPlay();
    }

    /**
     * Binds one answer into the first slot. The parameter shadows the field, while the lock and
     * unlock helpers read the field, so the caller sets the field to the same object first, as
     * setViewData2 does.
     */
    protected void setViewDataAnswer(QuestionAnswer questionAnswer) {
        if (questionAnswer.getRating().equals("0") && isAsked) {
            answerLinStar.setVisibility(View.VISIBLE);
        } else {
            answerLinStar.setVisibility(View.GONE);
        }
        //头像
        new AvatarUtility(activity).showImage(questionAnswer.getLectureAvatar(), answerLectureAvatar);
        //时间
        answerTime.setText(TimeFormart.getTimeInterval(questionAnswer.getReplyTime(), questionAnswer.getPostTime()));
        //查看
        tvLookAmount.setText(questionAnswer.getReadCount() + "人已经偷看");
        //点赞
        if (questionAnswer.isPraiseAnswer()) {
            praiseImage.setImageResource(R.mipmap.tweet_lv_liked);
        } else {
            praiseImage.setImageResource(R.mipmap.tweet_lv_like);
        }
        praiseAmount.setText(questionAnswer.getPraiseCount() + " ");
        // As in setViewData, only "0" and "0.00" are free. Anything else goes through the paid
        // rules below.
        if (!questionAnswer.getPrice().equals("0") && !questionAnswer.getPrice().equals("0.00")) {
            if (questionAnswer.getLectureID() != null && user != null) {
                // When the viewer is the answering lecturer, meaning the lecture ID equals the
                // user ID, the answer is always unlocked: text gets 3 and audio gets 5, without
                // checking bought or asked.
                if (questionAnswer.getLectureID().equals(user.getUserID())) {
                    if (!TextUtils.isEmpty(questionAnswer.getAnswer())) {
                        setUnlockAnswerWordView();
                        tvLookAmount.setVisibility(View.VISIBLE);
                        tvLookAmount.setText(questionAnswer.getReadCount()+getResources().getString(R.string.qadetailamountlook));
                        questionAnswer.setQaStatus(3);
                    } else {
                        tvLookAmount.setVisibility(View.VISIBLE);
                        tvLookAmount.setText(questionAnswer.getListenCount()+getResources().getString(R.string.qadetailamountlisten));
                        tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                        tvAnswerContent.setText(R.string.qadetailonclicklisten);
                        setAnswerVideoView();
                        questionAnswer.setQaStatus(5);
                    }
                } else {
                    //是否已偷看
                    if (!TextUtils.isEmpty(questionAnswer.getAnswer())) {
                        if (questionAnswer.isBought() || questionAnswer.isAsked()) {
                            setUnlockAnswerWordView();
                            tvLookAmount.setText(questionAnswer.getReadCount() +getResources().getString(R.string.qadetailamountlook) );
                            tvLookAmount.setVisibility(View.VISIBLE);
                            tvLookAmount.setText(questionAnswer.getReadCount() + getResources().getString(R.string.qadetailamountlook));
                            questionAnswer.setQaStatus(3);
                        } else {
                            setLockAnswerWordView();
                            questionAnswer.setQaStatus(4);
                        }
                    } else if (questionAnswer.isBought() || questionAnswer.isAsked()) {
                        tvLookAmount.setVisibility(View.VISIBLE);
                        tvLookAmount.setText(questionAnswer.getListenCount() +getResources().getString(R.string.qadetailamountlisten) );
                        setAnswerVideoView();
                        tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                        tvAnswerContent.setText(R.string.qadetailonclicklisten);
                        questionAnswer.setQaStatus(5);
                    } else {
                        tvLookAmount.setVisibility(View.VISIBLE);
                        tvLookAmount.setText(questionAnswer.getListenCount()+ getResources().getString(R.string.qadetailamountlisten));
                        setAnswerVideoView();
                        tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                        tvAnswerContent.setText(R.string.qadetailoneyuanlisten);
                        questionAnswer.setQaStatus(6);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(questionAnswer.getAnswer())) {
                    //是否已偷看
                    if (questionAnswer.isBought() || questionAnswer.isAsked()) {
                        setUnlockAnswerWordView();
                        tvLookAmount.setVisibility(View.VISIBLE);
                        tvLookAmount.setText(questionAnswer.getReadCount()+getResources().getString(R.string.qadetailamountlook));
                        questionAnswer.setQaStatus(3);
                    } else {
                        setLockAnswerWordView();
                        questionAnswer.setQaStatus(4);
                    }
                } else {
                    tvLookAmount.setVisibility(View.VISIBLE);
                    tvLookAmount.setText(questionAnswer.getListenCount() +getResources().getString(R.string.qadetailamountlisten));
                    setAnswerVideoView();
                    if (questionAnswer.isBought() || questionAnswer.isAsked()) {
                        //是否已偷听
                        tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                        tvAnswerContent.setText(R.string.qadetailonclicklisten);
                        questionAnswer.setQaStatus(5);
                    } else {
                        tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                        tvAnswerContent.setText(R.string.qadetailoneyuanlisten);
                        questionAnswer.setQaStatus(6);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(questionAnswer.getAnswer())) {
                setUnlockAnswerWordView();
                questionAnswer.setQaStatus(1);
            } else {
                setAnswerVideoView();
                tvAnswerTime.setText(questionAnswer.getAudioTimer() + "″");
                tvAnswerContent.setText(R.string.qadetailzeroyuanlisten);
                tvLookAmount.setVisibility(View.GONE);
                questionAnswer.setQaStatus(2);
            }
        }
        //讲师ID为2时隐藏分享、评分、点赞
        setSecretaryAnswerView();
    }

    /**
     * Binds the second slot. The rating rows of slots 0 and 1 are shown together only when the
     * primary and this answer are both unrated ("0") and the user asked, so one rated answer hides
     * both. Here only a price of exactly "0" counts as free.
     */
    protected void setViewDataAnswer1(QuestionAnswer questionAnswer1) {
        if (questionAnswer.getRating().equals("0") && questionAnswer1.getRating().equals("0") && isAsked) {
            answerLinStar.setVisibility(View.VISIBLE);
            answerLinStar1.setVisibility(View.VISIBLE);
        } else {
            answerLinStar.setVisibility(View.GONE);
            answerLinStar1.setVisibility(View.GONE);
        }
        //头像
        new AvatarUtility(activity).showImage(questionAnswer1.getLectureAvatar(), answerLectureAvatar1);
        //时间
        answerTime1.setText(TimeFormart.getTimeInterval(questionAnswer1.getReplyTime(), questionAnswer1.getPostTime()));
        if (questionAnswer1.isPraiseAnswer()) {
            praiseImage1.setImageResource(R.mipmap.tweet_lv_liked);
        } else {
            praiseImage1.setImageResource(R.mipmap.tweet_lv_like);
        }
        praiseAmount1.setText(questionAnswer1.getPraiseCount() + " ");
        if (questionAnswer1.getPrice().equals("0")) {
            if (!TextUtils.isEmpty(questionAnswer1.getAnswer())) {
                setUnlockAnswerWordView1();
                questionAnswer1.setQaStatus(1);
            } else {
                setAnswerVideoView1();
                tvLookAmount1.setVisibility(View.INVISIBLE);
                tvAnswerTime1.setText(questionAnswer1.getAudioTimer() + "″");
                tvAnswerContent1.setText(R.string.qadetailzeroyuanlisten);
                questionAnswer1.setQaStatus(2);
            }
        } else {
            if (questionAnswer1.getLectureID() != null && user != null) {
                // The answering lecturer always sees this slot unlocked: text gets 3 and audio
                // gets 5.
                if (questionAnswer1.getLectureID().equals(user.getUserID())) {
                    if (!TextUtils.isEmpty(questionAnswer1.getAnswer())) {
                        setUnlockAnswerWordView1();
                        tvLookAmount1.setVisibility(View.VISIBLE);
                        tvLookAmount1.setText(questionAnswer1.getReadCount()+getResources().getString(R.string.qadetailamountlook));
                        questionAnswer1.setQaStatus(3);
                    } else {
                        setAnswerVideoView1();
                        tvLookAmount1.setVisibility(View.VISIBLE);
                        tvLookAmount1.setText(questionAnswer1.getListenCount()+getResources().getString(R.string.qadetailamountlisten));
                        tvAnswerTime1.setText(questionAnswer1.getAudioTimer() + "″");
                        tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                        questionAnswer1.setQaStatus(5);
                    }
                } else {
                    //是否已偷看
                    if (!TextUtils.isEmpty(questionAnswer1.getAnswer())) {
                        // The read count is shown before the lock decision.
                        // setUnlockAnswerWordView1 then sets it to INVISIBLE, so it stays visible
                        // only for a locked answer (4).
                        tvLookAmount1.setVisibility(View.VISIBLE);
                        tvLookAmount1.setText(questionAnswer1.getReadCount()+getResources().getString(R.string.qadetailamountlook));
                        if (questionAnswer1.isBought() || questionAnswer1.isAsked()) {
                            setUnlockAnswerWordView1();
                            questionAnswer1.setQaStatus(3);
                        } else {
                            setLockAnswerWordView1();
                            linPraise1.setVisibility(View.VISIBLE);
                            questionAnswer1.setQaStatus(4);
                        }
                    } else {
                        setAnswerVideoView1();
                        tvLookAmount1.setVisibility(View.VISIBLE);
                        tvLookAmount1.setText(questionAnswer1.getListenCount()+getResources().getString(R.string.qadetailamountlisten));
                        if (questionAnswer1.isBought() || questionAnswer1.isAsked()) {
                            //是否已偷听
                            tvAnswerTime1.setText(questionAnswer1.getAudioTimer() + "″");
                            tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                            questionAnswer1.setQaStatus(5);
                        } else {
                            tvAnswerTime1.setText(questionAnswer1.getAudioTimer() + "″");
                            tvAnswerContent1.setText(R.string.qadetailoneyuanlisten);
                            questionAnswer1.setQaStatus(6);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(questionAnswer1.getAnswer())) {
                    //是否已偷看
                    tvLookAmount1.setVisibility(View.VISIBLE);
                    tvLookAmount1.setText(questionAnswer1.getReadCount()+getResources().getString(R.string.qadetailamountlook));
                    if (questionAnswer1.isBought() || questionAnswer1.isAsked()) {
                        setUnlockAnswerWordView1();
                        questionAnswer1.setQaStatus(3);
                    } else {
                        setLockAnswerWordView1();
                        questionAnswer1.setQaStatus(4);
                    }
                } else {
                    setAnswerVideoView1();
                    tvLookAmount1.setVisibility(View.VISIBLE);
                    tvLookAmount1.setText(questionAnswer1.getListenCount()+getResources().getString(R.string.qadetailamountlisten));
                    if (questionAnswer1.isBought() || questionAnswer1.isAsked()) {
                        //是否已偷听
                        tvAnswerTime1.setText(questionAnswer1.getAudioTimer() + "″");
                        tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                        questionAnswer1.setQaStatus(5);
                    } else {
                        tvAnswerTime1.setText(questionAnswer1.getAudioTimer() + "″");
                        tvAnswerContent1.setText(R.string.qadetailoneyuanlisten);
                        questionAnswer1.setQaStatus(6);
                    }
                }
            }
        }
    }

    /**
     * Binds the third slot by the same rules as setViewDataAnswer1. Its rating check also reads
     * questionAnswer and questionAnswer1, so both must be set, and the rows of all three slots
     * show only while all three answers are unrated and the user asked.
     */
    protected void setViewDataAnswer2(QuestionAnswer questionAnswer2) {
        if (questionAnswer.getRating().equals("0") && questionAnswer1.getRating().equals("0") && questionAnswer2.getRating().equals("0") && isAsked) {
            answerLinStar.setVisibility(View.VISIBLE);
            answerLinStar1.setVisibility(View.VISIBLE);
            answerLinStar2.setVisibility(View.VISIBLE);
        } else {
            answerLinStar.setVisibility(View.GONE);
            answerLinStar1.setVisibility(View.GONE);
            answerLinStar2.setVisibility(View.GONE);
        }
        //头像
        new AvatarUtility(activity).showImage(questionAnswer2.getLectureAvatar(), answerLectureAvatar2);
        //时间
        answerTime2.setText(TimeFormart.getTimeInterval(questionAnswer2.getReplyTime(), questionAnswer2.getPostTime()));
        if (questionAnswer2.isPraiseAnswer()) {
            praiseImage2.setImageResource(R.mipmap.tweet_lv_liked);
        } else {
            praiseImage2.setImageResource(R.mipmap.tweet_lv_like);
        }
        praiseAmount2.setText(questionAnswer2.getPraiseCount() + " ");
        if (questionAnswer2.getPrice().equals("0")) {
            if (!TextUtils.isEmpty(questionAnswer2.getAnswer())) {
                setUnlockAnswerWordView2();
                questionAnswer2.setQaStatus(1);
            } else {
                setAnswerVideoView2();
                tvLookAmount2.setVisibility(View.INVISIBLE);
                tvAnswerTime2.setText(questionAnswer2.getAudioTimer() + "″");
                tvAnswerContent2.setText(R.string.qadetailzeroyuanlisten);
                questionAnswer2.setQaStatus(2);
            }
        } else {
            if (questionAnswer2.getLectureID() != null && user != null) {
                if (questionAnswer2.getLectureID().equals(user.getUserID())) {
                    if (!TextUtils.isEmpty(questionAnswer2.getAnswer())) {
                        setUnlockAnswerWordView2();
                        tvLookAmount2.setVisibility(View.VISIBLE);
                        tvLookAmount2.setText(questionAnswer2.getReadCount()+getResources().getString(R.string.qadetailamountlook));
                        questionAnswer2.setQaStatus(3);
                    } else {
                        setAnswerVideoView2();
                        tvLookAmount2.setVisibility(View.VISIBLE);
                        tvLookAmount2.setText(questionAnswer2.getListenCount()+getResources().getString(R.string.qadetailamountlisten));
                        tvAnswerTime2.setText(questionAnswer2.getAudioTimer() + "″");
                        tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                        questionAnswer2.setQaStatus(5);
                    }
                } else {
                    //是否已偷看
                    if (!TextUtils.isEmpty(questionAnswer2.getAnswer())) {
                        // As in the second slot, the read count shown here is hidden again by
                        // setUnlockAnswerWordView2, so only a locked answer keeps it visible.
                        tvLookAmount2.setVisibility(View.VISIBLE);
                        tvLookAmount2.setText(questionAnswer2.getReadCount()+getResources().getString(R.string.qadetailamountlook));
                        if (questionAnswer2.isBought() || questionAnswer2.isAsked()) {
                            setUnlockAnswerWordView2();
                            questionAnswer2.setQaStatus(3);
                        } else {
                            setLockAnswerWordView2();
                            questionAnswer2.setQaStatus(4);
                        }
                    } else {
                        setAnswerVideoView2();
                        tvLookAmount2.setVisibility(View.VISIBLE);
                        tvLookAmount2.setText(questionAnswer2.getListenCount()+getResources().getString(R.string.qadetailamountlisten));
                        if (questionAnswer2.isBought() || questionAnswer2.isAsked()) {
                            //是否已偷听
                            tvAnswerTime2.setText(questionAnswer2.getAudioTimer() + "″");
                            tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                            questionAnswer2.setQaStatus(5);
                        } else {
                            tvAnswerTime2.setText(questionAnswer2.getAudioTimer() + "″");
                            tvAnswerContent2.setText(R.string.qadetailoneyuanlisten);
                            questionAnswer2.setQaStatus(6);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(questionAnswer2.getAnswer())) {
                    //是否已偷看
                    tvLookAmount2.setVisibility(View.VISIBLE);
                    tvLookAmount2.setText(questionAnswer2.getReadCount()+getResources().getString(R.string.qadetailamountlook));
                    if (questionAnswer2.isBought() || questionAnswer2.isAsked()) {
                        setUnlockAnswerWordView2();
                        questionAnswer2.setQaStatus(3);
                    } else {
                        setLockAnswerWordView2();
                        questionAnswer2.setQaStatus(4);
                    }
                } else {
                    setAnswerVideoView2();
                    tvLookAmount2.setVisibility(View.VISIBLE);
                    tvLookAmount2.setText(questionAnswer2.getListenCount()+getResources().getString(R.string.qadetailamountlisten));
                    if (questionAnswer2.isBought() || questionAnswer2.isAsked()) {
                        //是否已偷听
                        tvAnswerTime2.setText(questionAnswer2.getAudioTimer() + "″");
                        tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                        questionAnswer2.setQaStatus(5);
                    } else {
                        tvAnswerTime2.setText(questionAnswer2.getAudioTimer() + "″");
                        tvAnswerContent2.setText(R.string.qadetailoneyuanlisten);
                        questionAnswer2.setQaStatus(6);
                    }
                }
            }
        }
    }

    /**
     * Listeners for the first slot. All of them read the questionAnswer field at click time, so
     * they follow whichever answer is bound there when tapped.
     */
    protected void setListenerAnswer() {
        answerLectureAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, LectureFamousActivity.class);
                // The lecture ID string is parsed with Integer.valueOf, so a non-numeric ID throws
                // NumberFormatException here.
                intent.putExtra("extra_id", Integer.valueOf(questionAnswer.getLectureID()));
                intent.putExtra("extra_tab", 5);
                activity.startActivity(intent);
            }
        });
        answerStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // b is the fromUser flag. A change made by the user shows the send button, and a
                // change made by code hides it. The second and third slots only ever show theirs.
                if (b) {
                    answerBarSend.setVisibility(View.VISIBLE);
                } else {
                    answerBarSend.setVisibility(View.GONE);
                }
            }
        });
        answerBarSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isLogin(activity)) {
                    float rating = answerStar.getRating();
                    // A zero rating sends nothing. The cast truncates the value, so 3.5 stars
                    // would be sent as "3".
                    if (rating != 0) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("questionId", String.valueOf(questionAnswer.getId()));
                        params.put("anserId", questionAnswer.getAnswerID());
                        params.put("rating", String.valueOf((int) rating));
                        // Tag 2 marks a rating from the first slot. putQuestionsRating handles
                        // tags 2, 3 and 4 the same way.
                        putQuestionsRating("https://api.qaservice.example/app/Questions", params, 2);
                    }
                }
            }
        });
        linAnswerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locked answers (4 and 6) open the payment screen with a type-4 payment, price
                // "1" and the question id. The bundle carries the same keys initInstance reads,
                // and this activity finishes after starting the screen.
                if (questionAnswer.getQaStatus() == 4 || questionAnswer.getQaStatus() == 6) {
                    if (Utility.isLogin(activity)) {
                        //1元钱支付
                        Payments payments = new Payments();
                        payments.setType(4);
                        payments.setPrice("1");
                        payments.setID(String.valueOf(questionAnswer.getId()));
                        Intent intent = new Intent();
                        intent.setClass(activity, PayPingBuyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("payment", payments);
                        bundle.putSerializable("questionAnswer", questionAnswer);
                        bundle.putSerializable("lisBean", lisBean);
                        bundle.putInt("position", position);
                        bundle.putInt("viewNumber", viewNumber);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else if (questionAnswer.getQaStatus() == 2 || questionAnswer.getQaStatus() == 5) {
                    QasFragmentListAdapter.stopPlay();
                    // isStartPlay stays false during the download, so a second tap in that window
                    // starts slot 0 again. The new token makes the first download's post return
                    // without playing.
                    if (!isStartPlay) {
                        startPlay0();
                    } else {
                        if (isStartPlay0) {
                            stopPlay();
                            tvAnswerContent.setText(R.string.qadetailonclicklisten);
                        } else if (isStartPlay1) {
                            stopPlay();
                            tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                            startPlay0();
                        } else if (isStartPlay2) {
                            stopPlay();
                            tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                            startPlay0();
                        } else {
                            stopPlay();
                            tvAnswerContent.setText(R.string.qadetailonclicklisten);
                        }
                    }
                }
            }
        });
        // Same routing as linAnswerBg, applied to taps on the answer text widget.
        answerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (questionAnswer.getQaStatus() == 4 || questionAnswer.getQaStatus() == 6) {
                    if (Utility.isLogin(activity)) {
                        //1元钱支付
                        Payments payments = new Payments();
                        payments.setType(4);
                        payments.setPrice("1");
                        payments.setID(String.valueOf(questionAnswer.getId()));
                        Intent intent = new Intent();
                        intent.setClass(activity, PayPingBuyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("payment", payments);
                        bundle.putSerializable("questionAnswer", questionAnswer);
                        bundle.putSerializable("lisBean", lisBean);
                        bundle.putInt("position", position);
                        bundle.putInt("viewNumber", viewNumber);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else if (questionAnswer.getQaStatus() == 2 || questionAnswer.getQaStatus() == 5) {
                    QasFragmentListAdapter.stopPlay();
                    if (!isStartPlay) {
                        startPlay0();
                    } else {
                        if (isStartPlay0) {
                            stopPlay();
                            tvAnswerContent.setText(R.string.qadetailonclicklisten);
                        } else if (isStartPlay1) {
                            stopPlay();
                            tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                            startPlay0();
                        } else if (isStartPlay2) {
                            stopPlay();
                            tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                            startPlay0();
                        } else {
                            stopPlay();
                            tvAnswerContent.setText(R.string.qadetailonclicklisten);
                        }
                    }
                }
            }
        });
    }

    /**
     * Listeners for the second slot. Unlike the first slot, taps here require a login and act only
     * on status 5, so statuses 2, 4 and 6 in this slot do nothing on tap.
     */
    protected void setListenerAnswer1() {
        answerLectureAvatar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(questionAnswer1.getLectureID()));
                intent.putExtra("extra_tab", 5);
                activity.startActivity(intent);
            }
        });
        answerStar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // This listener only ever shows the send button; it never hides it.
                if (b) {
                    answerBarSend1.setVisibility(View.VISIBLE);
                }
            }
        });
        answerBarSend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isLogin(activity)) {
                    float rating = answerStar1.getRating();
                    if (rating != 0) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("questionId", String.valueOf(questionAnswer1.getId()));
                        params.put("anserId", questionAnswer1.getAnswerID());
                        params.put("rating", String.valueOf((int) rating));
                        // Tag 3 marks a rating from the second slot.
                        putQuestionsRating("https://api.qaservice.example/app/Questions", params, 3);
                    }
                }
            }
        });
        linAnswerBg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isLogin(activity)) {
                    // Same toggle as the first slot, centred on slot 1: a tap while slot 1 plays
                    // only stops it, and a tap while another slot plays switches to slot 1.
                    if (questionAnswer1.getQaStatus() == 5) {
                        QasFragmentListAdapter.stopPlay();
                        if (!isStartPlay) {
                            startPlay1();
                        } else {
                            if (isStartPlay0) {
                                stopPlay();
                                tvAnswerContent.setText(R.string.qadetailonclicklisten);
                                startPlay1();
                            } else if (isStartPlay1) {
                                stopPlay();
                                tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                            } else if (isStartPlay2) {
                                stopPlay();
                                tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                                startPlay1();
                            } else {
                                stopPlay();
                                tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                            }
                        }
                    }
                }
            }
        });
        answerContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isLogin(activity)) {
                    if (questionAnswer1.getQaStatus() == 5) {
                        QasFragmentListAdapter.stopPlay();
                        if (!isStartPlay) {
                            startPlay1();
                        } else {
                            if (isStartPlay0) {
                                stopPlay();
                                tvAnswerContent.setText(R.string.qadetailonclicklisten);
                                startPlay1();
                            } else if (isStartPlay1) {
                                stopPlay();
                                tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                            } else if (isStartPlay2) {
                                stopPlay();
                                tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                                startPlay1();
                            } else {
                                stopPlay();
                                tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Listeners for the third slot, mirroring setListenerAnswer1 and reading questionAnswer2.
     */
    protected void setListenerAnswer2() {
        answerLectureAvatar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(questionAnswer2.getLectureID()));
                intent.putExtra("extra_tab", 5);
                activity.startActivity(intent);
            }
        });
        answerStar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (b) {
                    answerBarSend2.setVisibility(View.VISIBLE);
                }
            }
        });
        answerBarSend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isLogin(activity)) {
                    float rating = answerStar2.getRating();
                    if (rating != 0) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("questionId", String.valueOf(questionAnswer2.getId()));
                        params.put("anserId", questionAnswer2.getAnswerID());
                        params.put("rating", String.valueOf((int) rating));
                        // Tag 4 marks a rating from the third slot.
                        putQuestionsRating("https://api.qaservice.example/app/Questions", params, 4);
                    }
                }
            }
        });
        linAnswerBg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isLogin(activity)) {
                    // Same toggle centred on slot 2: when a stop is followed by no start, the
                    // label of slot 2 is reset.
                    if (questionAnswer2.getQaStatus() == 5) {
                        QasFragmentListAdapter.stopPlay();
                        if (!isStartPlay) {
                            startPlay2();
                        } else {
                            if (isStartPlay0) {
                                stopPlay();
                                tvAnswerContent.setText(R.string.qadetailonclicklisten);
                                startPlay2();
                            } else if (isStartPlay1) {
                                stopPlay();
                                tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                                startPlay2();
                            } else if (isStartPlay2) {
                                stopPlay();
                                tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                            } else {
                                stopPlay();
                                tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                            }
                        }
                    }
                }
            }
        });
        answerContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isLogin(activity)) {
                    if (questionAnswer2.getQaStatus() == 5) {
                        QasFragmentListAdapter.stopPlay();
                        if (!isStartPlay) {
                            startPlay2();
                        } else {
                            if (isStartPlay0) {
                                stopPlay();
                                tvAnswerContent.setText(R.string.qadetailonclicklisten);
                                startPlay2();
                            } else if (isStartPlay1) {
                                stopPlay();
                                tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                                startPlay2();
                            } else if (isStartPlay2) {
                                stopPlay();
                                tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                            } else {
                                stopPlay();
                                tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                            }
                        }
                    }
                }
            }
        });
    }

    //讲师ID为2时隐藏分享、点赞、评分
    private void setSecretaryAnswerView() {
        // Checks only the primary questionAnswer, and it calls equals on its lecture ID, so that
        // ID must not be null when this runs.
        if (questionAnswer.getLectureID().equals("2")) {
            linPraise.setVisibility(View.GONE);
            answerLinStar.setVisibility(View.GONE);
            sharePrompt.setVisibility(View.GONE);
            linShare.setVisibility(View.GONE);
        }
    }

    //解锁（文字）
    private void setUnlockAnswerWordView() {
        // Hides the play/lock row and shows the answer text read from the questionAnswer field.
        // The count is set to INVISIBLE, keeping its space, so callers that want the count visible
        // set it after this call.
        linAnswerBg.setVisibility(View.GONE);
        answerContent.setVisibility(View.VISIBLE);
        answerContent.setText(questionAnswer.getAnswer());
        tvLookAmount.setVisibility(View.INVISIBLE);
        linPraise.setVisibility(View.VISIBLE);
    }

    //锁（文字）
    private void setLockAnswerWordView() {
        // Locked text view: an eye icon, no duration and the pay-to-look label in the tappable
        // row. answerContent is styled the same way but left GONE, so taps go to linAnswerBg.
        linAnswerBg.setVisibility(View.VISIBLE);
        tvAnswerAnim.setBackgroundResource(R.mipmap.recoder_eye);
        tvAnswerTime.setVisibility(View.GONE);
        tvAnswerContent.setTextColor(ContextCompat.getColor(activity,R.color.white));
        tvAnswerContent.setGravity(Gravity.CENTER);
        tvAnswerContent.setText(R.string.qadetailoneyuanlook);
        answerContent.setVisibility(View.GONE);
        answerContent.setBackgroundResource(R.mipmap.qalook);
        answerContent.setTextColor(getResources().getColor(R.color.white));
        answerContent.setGravity(Gravity.CENTER);
        answerContent.setText(R.string.qadetailoneyuanlook);
        tvLookAmount.setVisibility(View.VISIBLE);
        tvLookAmount.setText(questionAnswer.getReadCount()+getResources().getString(R.string.qadetailamountlook));
        linPraise.setVisibility(View.VISIBLE);
    }

    //语音
    private void setAnswerVideoView() {
        // The row background is anim_answer_playing, which startPlay casts to AnimationDrawable.
        // It must therefore stay a frame-animation drawable, or that cast throws. Callers set the
        // duration and label text after this call.
        linAnswerBg.setVisibility(View.VISIBLE);
        tvAnswerAnim.setBackgroundResource(R.drawable.anim_answer_playing);
        tvAnswerTime.setVisibility(View.VISIBLE);
        tvAnswerContent.setTextColor(ContextCompat.getColor(activity,R.color.white));
        tvAnswerContent.setGravity(Gravity.CENTER);
        answerContent.setVisibility(View.GONE);
        answerContent.setBackgroundResource(R.mipmap.qalisten);
        answerContent.setTextColor(getResources().getColor(R.color.white));
        answerContent.setGravity(Gravity.CENTER);
        linPraise.setVisibility(View.VISIBLE);
    }

    private void setUnlockAnswerWordView1() {
        linAnswerBg1.setVisibility(View.GONE);
        answerContent1.setVisibility(View.VISIBLE);
        answerContent1.setText(questionAnswer1.getAnswer());
        tvLookAmount1.setVisibility(View.INVISIBLE);
        linPraise1.setVisibility(View.VISIBLE);
    }

    /**
     * Second-slot lock view. It does not touch tvLookAmount1, which callers set themselves.
     */
    private void setLockAnswerWordView1() {
        linAnswerBg1.setVisibility(View.VISIBLE);
        tvAnswerAnim1.setBackgroundResource(R.mipmap.recoder_eye);
        tvAnswerTime1.setVisibility(View.GONE);
        tvAnswerContent1.setTextColor(ContextCompat.getColor(activity,R.color.white));
        tvAnswerContent1.setGravity(Gravity.CENTER);
        tvAnswerContent1.setText(R.string.qadetailoneyuanlook);
        answerContent1.setVisibility(View.GONE);
        answerContent1.setBackgroundResource(R.mipmap.qalook);
        answerContent1.setTextColor(getResources().getColor(R.color.white));
        answerContent1.setGravity(Gravity.CENTER);
        answerContent1.setText(R.string.qadetailoneyuanlook);
        linPraise1.setVisibility(View.VISIBLE);
    }

    /**
     * Second-slot audio view. Unlike setAnswerVideoView, it leaves the visibility of linPraise1 as
     * it was.
     */
    private void setAnswerVideoView1() {
        linAnswerBg1.setVisibility(View.VISIBLE);
        tvAnswerAnim1.setBackgroundResource(R.drawable.anim_answer_playing);
        tvAnswerTime1.setVisibility(View.VISIBLE);
        tvAnswerContent1.setTextColor(ContextCompat.getColor(activity,R.color.white));
        tvAnswerContent1.setGravity(Gravity.CENTER);
        answerContent1.setVisibility(View.GONE);
        answerContent1.setBackgroundResource(R.mipmap.qalisten);
        answerContent1.setGravity(Gravity.CENTER);
        answerContent1.setTextColor(getResources().getColor(R.color.white));
    }

    private void setUnlockAnswerWordView2() {
        linAnswerBg2.setVisibility(View.GONE);
        answerContent2.setVisibility(View.VISIBLE);
        answerContent2.setText(questionAnswer2.getAnswer());
        tvLookAmount2.setVisibility(View.INVISIBLE);
        linPraise2.setVisibility(View.VISIBLE);
    }

    /**
     * Third-slot lock view, matching setLockAnswerWordView1.
     */
    private void setLockAnswerWordView2() {
        linAnswerBg2.setVisibility(View.VISIBLE);
        tvAnswerAnim2.setBackgroundResource(R.mipmap.recoder_eye);
        tvAnswerTime2.setVisibility(View.GONE);
        tvAnswerContent2.setTextColor(ContextCompat.getColor(activity,R.color.white));
        tvAnswerContent2.setGravity(Gravity.CENTER);
        tvAnswerContent2.setText(R.string.qadetailoneyuanlook);
        answerContent2.setVisibility(View.GONE);
        answerContent2.setBackgroundResource(R.mipmap.qalook);
        answerContent2.setTextColor(getResources().getColor(R.color.white));
        answerContent2.setGravity(Gravity.CENTER);
        answerContent2.setText(R.string.qadetailoneyuanlook);
        linPraise2.setVisibility(View.VISIBLE);
    }

    /**
     * Third-slot audio view. It also leaves linPraise2 unchanged.
     */
    private void setAnswerVideoView2() {
        linAnswerBg2.setVisibility(View.VISIBLE);
        tvAnswerAnim2.setBackgroundResource(R.drawable.anim_answer_playing);
        tvAnswerTime2.setVisibility(View.VISIBLE);
        tvAnswerContent2.setTextColor(ContextCompat.getColor(activity,R.color.white));
        tvAnswerContent2.setGravity(Gravity.CENTER);
        answerContent2.setVisibility(View.GONE);
        answerContent2.setBackgroundResource(R.mipmap.qalisten);
        answerContent2.setGravity(Gravity.CENTER);
        answerContent2.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Marks slot 0 as playing and starts it with a handler for message what 1. The Handler is
     * created here, on the main thread, so startPlay's posted runnable and the completion message
     * both run on the main thread.
     */
    public void startPlay0() {
        tvAnswerContent.setText(R.string.qadetailplaylisten);
        startPlay(questionAnswer, 0, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:

                        tvAnswerContent.setText(R.string.qadetailonclicklisten);
                        break;
                }
                // stopPlay runs for any message this handler receives, whether from completion or
                // from onPlayError, so every slot flag is cleared at the end of each play.
                stopPlay();
            }
        }, 1);
    }

    /**
     * Slot 1 counterpart of startPlay0, resetting tvAnswerContent1 when playback ends.
     */
    public void startPlay1() {
        tvAnswerContent1.setText(R.string.qadetailplaylisten);
        startPlay(questionAnswer1, 1, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:

                        tvAnswerContent1.setText(R.string.qadetailonclicklisten);
                        break;
                }
                stopPlay();
            }
        }, 1);
    }

    /**
     * Slot 2 counterpart of startPlay0, resetting tvAnswerContent2 when playback ends.
     */
    public void startPlay2() {
        tvAnswerContent2.setText(R.string.qadetailplaylisten);
        startPlay(questionAnswer2, 2, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:

                        tvAnswerContent2.setText(R.string.qadetailonclicklisten);
                        break;
                }
                stopPlay();
            }
        }, 1);
    }

    /**
     * Prepares the animation and countdown for slot getIndex, downloads the audio file on a worker
     * thread, then starts a MediaPlayer on the thread of handler. An index outside 0 to 2 returns
     * before anything is set. what is the message code sent to handler on completion or failure.
     */
    public void startPlay(QuestionAnswer questionAnswer, int getIndex, final Handler handler, final int what) {
        final String fileUrl = questionAnswer.getAudiofiles();

        // The slot flag is set now, before the download starts. isStartPlay only becomes true once
        // the player has started after the download, and the click handlers read both flags.
        if (getIndex == 0) {
            isStartPlay0 = true;
            // The cast relies on the row background set by the audio view helpers. A slot still
            // showing the lock icon would throw ClassCastException here.
            animation = (AnimationDrawable) tvAnswerAnim.getBackground();
            // The audio length is multiplied by 1000 for milliseconds. For example, 15 becomes a
            // 15000 ms countdown that ticks every 1000 ms into the duration label.
            time = new TimeCount(questionAnswer.getAudioTimer() * 1000, 1000L, tvAnswerTime);
        } else if (getIndex == 1) {
            isStartPlay1 = true;
            animation = (AnimationDrawable) tvAnswerAnim1.getBackground();
            time = new TimeCount(questionAnswer.getAudioTimer() * 1000, 1000L, tvAnswerTime1);
        } else if (getIndex == 2) {
            isStartPlay2 = true;
            animation = (AnimationDrawable) tvAnswerAnim2.getBackground();
            time = new TimeCount(questionAnswer.getAudioTimer() * 1000, 1000L, tvAnswerTime2);
        } else {
            return;
        }
        // For example, if the previous token was 4, this call takes 5. A stopPlay or another
        // startPlay before the download ends raises playToken to 6, so this call's runnable sees 5
        // != 6 and starts nothing.
        final int token = ++playToken;
        // The download runs on a new thread so the network fetch stays off the main thread, and
        // the player is then set up on the main thread through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Toast.makeText needs a Looper on the calling thread, so this must come before
                // the missing-file branch below.
                Looper.prepare();
                // The local file name is the part of the URL after its last "/", saved under
                // "/FaFa/files/AV". Two URLs ending in the same name share one local file.
                final String fileName = HttpOperateUtil.downLoadFile(fileUrl, "/FaFa/files/AV", fileUrl.substring(fileUrl.lastIndexOf("/") + 1));
                Log.i("qasplayer", "fileName = " + fileName);
                // When the file is missing, the thread ends after the toast. The slot flag set
                // above stays true until the next stopPlay.
                if (!new File(fileName).exists()) {
                    Toast.makeText(activity, "没有音乐文件！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // post runs the setup on the Looper of handler, which is the main thread for the
                // handlers built in startPlay0, 1 and 2.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A stopPlay since this call started, including the one in onDestroy,
                        // cancels the playback.
                        if (token != playToken) {
                            return;
                        }
                        try {
                            // MediaPlayer.create returns null when it cannot prepare the file. The
                            // NullPointerException on the next call then lands in the general
                            // catch, which reports the failure like the others.
                            mMediaPlayer = MediaPlayer.create(activity, Uri.parse(fileName));
                            mMediaPlayer.setLooping(false);
                            mMediaPlayer.start();
                            // isStartPlay is set only after start() returns. A failed create or
                            // start lands in the catch blocks, which reset the slot through
                            // handler.
                            isStartPlay = true;
                            animation.start();
                            time.start();
                            // Completion is reported as message what through handler, which resets
                            // the slot label and calls stopPlay.
                            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    Message msg = Message.obtain();
                                    msg.what = what;
                                    handler.sendMessage(msg);
                                }
                            });
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            onPlayError(handler, what);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            onPlayError(handler, what);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onPlayError(handler, what);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * dispatchMessage calls handleMessage synchronously on the current thread, here the main
     * thread inside the posted runnable. The slot label and stopPlay reset therefore happen before
     * this method returns, not on a later loop pass.
     */
    private void onPlayError(Handler handler, int what) {
        Toast.makeText(activity, "播放失败！", Toast.LENGTH_SHORT).show();
        handler.dispatchMessage(Message.obtain(handler, what));
    }


    /**
     * Receives the MessageQasEvent posted by toRefreshList and by the like and rating handlers,
     * and patches the matching item in the lecturer's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.MessageQasEvent event) {
        // 根据返回的事件更新列表项
        qasFragmentListAdapter.updateItemData(event.questionAnswer);
    }

    /**
     * Resets all playback state and can be called when nothing is playing, since each resource is
     * checked for null first. The startPlay handlers, the stop event, the click toggles and
     * onDestroy all end playback through here.
     */
    public void stopPlay() {
        if (animation != null) {
            animation.stop();
            // Frame 0 is selected after stop so the icon returns to its resting frame instead of
            // staying on whatever frame was showing.
            animation.selectDrawable(0);
        }
        if (time != null) {
            time.cancel();
            // onFinish is invoked directly after cancel, so the end-of-countdown handling also
            // runs when playback stops early.
            time.onFinish();
        }
        // Invalidates the token of any startPlay whose download is still running, so that its post
        // starts no player.
        playToken++;
        isStartPlay = false;
        isStartPlay0 = false;
        isStartPlay1 = false;
        isStartPlay2 = false;
        // The player is released and the field set to null, so the next startPlay creates a fresh
        // player and a repeated stopPlay skips this block.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Sends the rating with a PUT request. Tags 2, 3 and 4, from the three slots, are handled the
     * same way: every rating row is hidden, share is shown with its hint on a first share, and the
     * primary questionAnswer is marked rated ("1") and posted. What 0 shows an error toast.
     */
    public void putQuestionsRating(String url, HashMap<String, String> params, int requestTag) {
        httpAccessor.excuteStringPutRequest(url, params,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 0:
                                ToastUtil.showToast(activity, "数据异常！");
                                break;
                            //评分
                            case 2:
                                ToastUtil.showToast(activity, "评价成功，非常感谢");
                                answerLinStar.setVisibility(View.GONE);
                                answerLinStar1.setVisibility(View.GONE);
                                answerLinStar2.setVisibility(View.GONE);
                                linShare.setVisibility(View.VISIBLE);
                                if (isFirstShare) {
                                    tvSharePrompt.setVisibility(View.VISIBLE);
                                }
                                // Because the rating rows show only while the rating is "0",
                                // setting "1" keeps them hidden on any later rebind of the primary
                                // answer.
                                questionAnswer.setRating("1");
                                EventBus.getDefault().post(new Event.MessageQasEvent(questionAnswer));
                                break;
                            //评分
                            case 3:
                                ToastUtil.showToast(activity, "评价成功，非常感谢");
                                answerLinStar.setVisibility(View.GONE);
                                answerLinStar1.setVisibility(View.GONE);
                                answerLinStar2.setVisibility(View.GONE);
                                linShare.setVisibility(View.VISIBLE);
                                if (isFirstShare) {
                                    tvSharePrompt.setVisibility(View.VISIBLE);
                                }
                                questionAnswer.setRating("1");
                                EventBus.getDefault().post(new Event.MessageQasEvent(questionAnswer));
                                break;
                            //评分
                            case 4:
                                ToastUtil.showToast(activity, "评价成功，非常感谢");
                                answerLinStar.setVisibility(View.GONE);
                                answerLinStar1.setVisibility(View.GONE);
                                answerLinStar2.setVisibility(View.GONE);
                                linShare.setVisibility(View.VISIBLE);
                                if (isFirstShare) {
                                    tvSharePrompt.setVisibility(View.VISIBLE);
                                }
                                questionAnswer.setRating("1");
                                EventBus.getDefault().post(new Event.MessageQasEvent(questionAnswer));
                                break;
                        }
                    }
                }, requestTag);
    }

    /**
     * Fetches a QuestionAnswer array. The switch cases match the tags callers pass: 2 for the
     * lecturer list from initData, 3 for the answers of a bought type-2 question, 4 for the full
     * question when launched without content, and 5 for the refresh in onRestart.
     */
    public void getQaArray(String url, HashMap<String, String> params, int requestTag) {
        httpAccessor.excuteGetArrayRequest(url, params,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            //讲师的其他问答列表
                            case 2:
                                // Gson returns a new list, so the field is replaced and the
                                // adapter is handed the new object before notifyDataSetChanged.
                                questionAnswersArrayList = gson.fromJson(msg.obj.toString(), listType);
                                if (questionAnswersArrayList.size() == 0) {
                                    // An empty page makes the section INVISIBLE, keeping its
                                    // layout space, rather than GONE.
                                    linLectureQas.setVisibility(View.INVISIBLE);
                                } else {
                                    linLectureQas.setVisibility(View.VISIBLE);
                                }
                                qasFragmentListAdapter.setQuestionAnswer(questionAnswersArrayList);
                                qasFragmentListAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                // The old list is cleared and then replaced by the parsed one. An
                                // empty response binds nothing, so on this path the header and
                                // slots stay as they were.
                                questionAnswersArrayList1.clear();
                                questionAnswersArrayList1 = gson.fromJson(msg.obj.toString(), listType);
                                if (questionAnswersArrayList1.size() != 0) {
                                    answerSize = questionAnswersArrayList1.size();
                                    questionAnswer = questionAnswersArrayList1.get(0);
                                    // The closed state of the first answer decides how
                                    // setViewData2 and the radio listener treat empty slots.
                                    isClose = questionAnswer.isClosed();
                                    // Order matters here. The event carries the new primary
                                    // answer, setViewData binds the header while skipping its
                                    // answer block for a bought type-2 question, setViewData2
                                    // fills the slots and assigns questionAnswer1 and
                                    // questionAnswer2, and setListener attaches the listeners that
                                    // read them.
                                    toRefreshList();
                                    setViewData();
                                    setViewData2();
                                    setListener();
                                }
                                break;
                            case 4:
                                questionAnswersArrayList1.clear();
                                questionAnswersArrayList1 = gson.fromJson(msg.obj.toString(), listType);
                                // get(0) needs at least one element; an empty array throws
                                // IndexOutOfBoundsException here.
                                questionAnswer = questionAnswersArrayList1.get(0);
                                answerSize = questionAnswersArrayList1.size();
                                // initData re-reads the flags from the fetched question and, for a
                                // bought type-2 question, chains into the tag 3 fetch.
                                initData();
                                toRefreshList();
                                break;
                            case 5:
                                questionAnswersArrayList1.clear();
                                // Handled exactly like tag 4. The separate tag lets onRestart's
                                // refresh be told apart from the first load.
                                questionAnswersArrayList1 = gson.fromJson(msg.obj.toString(), listType);
                                questionAnswer = questionAnswersArrayList1.get(0);
                                answerSize = questionAnswersArrayList1.size();
                                initData();
                                toRefreshList();
                                break;
                        }
                    }
                }, requestTag);
    }

    /**
     * Posts the current questionAnswer so every subscriber, including this activity's onUserEvent,
     * updates its copy.
     */
    public void toRefreshList() {
        EventBus.getDefault().post(new Event.MessageQasEvent(questionAnswer));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // 离开页面时停止列表中的播放
        QasFragmentListAdapter.stopPlay();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopPlay();
        isStartPlay = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HashMap<String, String> params = new HashMap<>();
        params.put("qid", String.valueOf(questionAnswer.getId()));
        getQaArray("https://api.qaservice.example/app/Questions", params, 5);
    }

    @Override
    protected WXMediaMessage getWxShareObject() {
        if (questionAnswer == null) {
            return null;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        if (questionAnswer.getType() == 2) {
            webpage.webpageUrl = "https://www.qaservice.example/Questions/QuestionThreeDetail?id=" + questionAnswer.getId();
        } else {
            webpage.webpageUrl = "https://www.qaservice.example/Questions/QuestionOneDetail?id=" + questionAnswer.getId();
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "问答";
        msg.description = questionAnswer.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.qa_share);
        msg.setThumbImage(thumb);
        return msg;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            default:
                result = "发送返回";
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

}
