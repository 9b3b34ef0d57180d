/*
 * Shows a camp course's catalogue as two expandable lists, a before-class list and a main chapter
 * list, with exam and certificate buttons, and hands playable lessons to a shared playback
 * service. initView connects both adapters to the same chapter and section click handlers and
 * starts the catalogue request. Its response fills courseGroup, sets the lock icons and builds the
 * list entities. A tap on a playable item first rebuilds audioLessons from courseGroup and caches
 * it, then points playService at that lesson's index in the list. playService is read again on
 * each resume and before each section playback, and stays null while the helper returns none.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.CampCertActivity;
import tech.garrador.fafa.activity.old_activity.CampEnterNoticeActivity;
import tech.garrador.fafa.activity.old_activity.CampExamActivity;
import tech.garrador.fafa.activity.old_activity.CampLessonInfoActivity;
import tech.garrador.fafa.adapter.CampExpandItemAdapter;
import tech.garrador.fafa.entity.CampCourse;
import tech.garrador.fafa.entity.CampCourseGroup;
import tech.garrador.fafa.entity.Chapters;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.Sections;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.sevice.PlayService;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.MusicHelper;
import tech.garrador.fafa.util.ToastUtil;

public class CampCourseListFragment extends BaseFragment {

    /**
     * Root view kept across view re-creation so onCreateView can return the same inflated tree
     * instead of inflating it again.
     */
    private View mLayoutView;
    /**
     * Read from the arguments in onCreate; sent with the catalogue request and passed as extra_id
     * to the enter-notice, exam and certificate screens.
     */
    private int courseId = 0;
    /**
     * Set as the audio image of every Lesson built for playback.
     */
    private String image = "";
    /**
     * Replaced from the arguments in onCreate; only its exam-done flag is read, to lock the
     * certificate and to pass on to the exam screen.
     */
    private CampCourse campCourse = new CampCourse();
    private PlayService playService;
    /**
     * Passed to its adapter in initView and again through setNewData in generateData, which
     * appends chapters to it.
     */
    private List<MultiItemEntity> beforeClassEntities = new ArrayList<>();
    private CampExpandItemAdapter beforeClassAdapter;
    private List<MultiItemEntity> chapterEntities = new ArrayList<>();
    private CampExpandItemAdapter chaptersAdapter;
    /**
     * Starts as an empty group and is replaced by the catalogue response body; the exam button and
     * cachePlayData read it, so before the response arrives they see the empty group.
     */
    private CampCourseGroup courseGroup = new CampCourseGroup();
    /**
     * Flat playlist rebuilt by cachePlayData on each playable tap; its order sets the index sent
     * to playService.
     */
    private List<Lesson> audioLessons = new ArrayList<>();

    @BindView(R.id.tvBeforeClassTitle)
    AppCompatTextView tvBeforeClassTitle;
    @BindView(R.id.rvBeforeClass)
    RecyclerView rvBeforeClass;
    @BindView(R.id.tvProductListTitle)
    AppCompatTextView tvProductListTitle;
    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;
    @BindView(R.id.tvTest)
    AppCompatTextView tvTest;
    @BindView(R.id.tvCert)
    AppCompatTextView tvCert;

    /**
     * Stores the three values under the keys that onCreate reads back; campCourse goes in as a
     * Serializable.
     */
    public static CampCourseListFragment newInstance(int courseId, String image, CampCourse campCourse) {
        CampCourseListFragment fragment = new CampCourseListFragment();
        Bundle args = new Bundle();
        args.putInt("courseId", courseId);
        args.putString("image", image);
        args.putSerializable("campCourse", campCourse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay: course id 0, an empty image and an empty
        // CampCourse.
        if (getArguments() != null) {
            courseId = getArguments().getInt("courseId");
            image = getArguments().getString("image");
            campCourse = (CampCourse) getArguments().getSerializable("campCourse");
        }
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both lists use the same adapter type and the same two handlers. Only the adapter passed
        // to chapterClick differs, so expand and collapse act on the list that was tapped.
        beforeClassAdapter = new CampExpandItemAdapter(beforeClassEntities);
        rvBeforeClass.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
        rvBeforeClass.setAdapter(beforeClassAdapter);

        chaptersAdapter = new CampExpandItemAdapter(chapterEntities);
        rvProducts.setLayoutManager(new LinearLayoutManager(FafaApplication.getInstance()));
        rvProducts.setAdapter(chaptersAdapter);

        beforeClassAdapter.setOnChapterClick((view, position) -> {
            // The cast assumes a chapter click reports the position of a Chapters row in this
            // adapter's data.
            Chapters chapters = (Chapters) beforeClassAdapter.getData().get(position);
            chapterClick(beforeClassAdapter, chapters, position);
        });
        beforeClassAdapter.setOnSectionClick((view, position) -> {
            Sections sections = (Sections) beforeClassAdapter.getData().get(position);
            sectionClick(sections, position);
        });
        chaptersAdapter.setOnChapterClick((view, position) -> {
            Chapters chapters = (Chapters) chaptersAdapter.getData().get(position);
            chapterClick(chaptersAdapter, chapters, position);
        });
        chaptersAdapter.setOnSectionClick((view, position) -> {
            Sections sections = (Sections) chaptersAdapter.getData().get(position);
            sectionClick(sections, position);
        });

        // Started last so the adapters and bound views exist when the response fills them.
        initCampCourseData();
    }

    /**
     * Chapter点击事件
     *
     * @param chapters
     */
    private void chapterClick(CampExpandItemAdapter adapter, Chapters chapters, int position) {
        // A chapter with sections acts as a group header: a tap only toggles its section rows,
        // without animation.
        if (chapters.getSubItems() != null && chapters.getSubItems().size() > 0) {
            if (chapters.isExpanded()) {
                adapter.collapse(position, false);
            } else {
                adapter.expand(position, false);
            }
        } else {
            // A chapter without sections is a leaf. Page type 1 plays and opens the lesson screen,
            // page type 2 opens the enter-notice screen for the whole course, and any other page
            // type does nothing.
            switch (chapters.getPageType()) {
                case 1:
                    if (!chapters.isLocked()) {
                        // The playlist is rebuilt before the index search so it matches the
                        // current lock states in courseGroup.
                        cachePlayData();
                        // Example: before-class chapters A (page type 2), B (sections s1 unlocked,
                        // s2 locked) and C (no sections, unlocked) give the list [s1, C]. Tapping
                        // C finds index 1, while an id missing from the list leaves 0.
                        int checkPosition = 0;
                        Lesson lesson = new Lesson();
                        lesson.setProductId(chapters.getId());
                        lesson.setHasImageTextInfo(chapters.getPageType());
                        lesson.setAudioImg(image);
                        // Chapter-level items use product type 111, here and in cachePlayData, and
                        // sections use 112; the search below matches on product id alone.
                        lesson.setProductTypeId(111);
                        lesson.setTitle(chapters.getTitle());
                        // Playback is set up only when the playlist is non-empty and a service is
                        // present; the lesson screen opens either way.
                        if (audioLessons != null && audioLessons.size() > 0 && playService != null) {
                            playService.setAudioCacheList(audioLessons);
                            for (int i = 0; i < audioLessons.size(); i++) {
                                if (audioLessons.get(i).getProductId() == chapters.getId()) {
                                    checkPosition = i;
                                    break;
                                }
                            }
                            playService.setCheckPosition(checkPosition);
                            playService.setPlayingLessonAudio(lesson);
                            playService.initPlayAuth(lesson.getProductId(), lesson.getProductTypeId());
                        }
                        Intent intent = new Intent(getBaseActivity(), CampLessonInfoActivity.class);
                        intent.putExtra("extra_id", chapters.getId());
                        startActivity(intent);
                    } else {
                        // A locked chapter only shows the toast; it neither plays nor opens a
                        // screen.
                        ToastUtil.showToast("本章尚未到达解锁日期");
                    }
                    break;
                case 2:
                    Intent intent = new Intent(getBaseActivity(), CampEnterNoticeActivity.class);
                    intent.putExtra("extra_id", courseId);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Section点击事件
     *
     * @param sections
     */
    private void sectionClick(Sections sections, int position) {
        // Page type 0 sections are audio items for playService. Page type 1 sections only show the
        // locked toast when locked, so an unlocked one does nothing here.
        switch (sections.getPageType()) {
            case 0:
                if (!sections.isLocked()) {
                    cachePlayData();
                    int checkPosition = 0;
                    Lesson lesson = new Lesson();
                    lesson.setProductId(sections.getId());
                    lesson.setHasImageTextInfo(sections.getPageType());
                    lesson.setAudioImg(image);
                    // Sections use product type 112, the same as their entries in cachePlayData.
                    lesson.setProductTypeId(112);
                    lesson.setTitle(sections.getTitle());
                    if (audioLessons != null && audioLessons.size() > 0 && playService != null) {
                        playService.setAudioCacheList(audioLessons);
                        for (int i = 0; i < audioLessons.size(); i++) {
                            if (audioLessons.get(i).getProductId() == sections.getId()) {
                                checkPosition = i;
                                break;
                            }
                        }
                        // The service is read again here, so the calls below use the helper's
                        // current service with the start listener registered.
                        initPlayService();
                        playService.setCheckPosition(checkPosition);
                        playService.setPlayingLessonAudio(lesson);
                        playService.initPlayAuth(lesson.getProductId(), lesson.getProductTypeId());
                    }
                } else {
                    ToastUtil.showToast("本节尚未到达解锁日期");
                }
                break;
            case 1:
                if (sections.isLocked()) {
                    ToastUtil.showToast("本节尚未到达解锁日期");
                }
                break;
        }
    }

    /**
     * 初始化播放服务
     */
    private void initPlayService() {
        // The helper can return null, which leaves playService null and makes the play branches
        // skip their service calls.
        playService = MusicHelper.get().getPlayService();
        if (playService != null) {
            // When playback starts, the activity's floating view is added once; the showing flag
            // is set first so later start events skip adding it.
            playService.setOnStartListener(() -> {
                LogUtils.e("setOnStartListener");
                if (!getBaseActivity().isFloatingViewShowing()) {
                    getBaseActivity().setFloatingViewShowing(true);
                    getBaseActivity().addFloatingView();
                }
            });
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the container from an earlier view creation. It
        // is detached before being returned because a view can have only one parent.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            // Inflated without attaching, since the returned view is added by the fragment
            // machinery. Binding happens only on this first inflation, so the bound fields keep
            // pointing at this one tree.
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_camp_course, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void setViewData() {

    }

    /**
     * 设置试卷和证书的状态
     *
     * @param isTestLock
     * @param isCertLock
     */
    private void setCertAndExamState(boolean isTestLock, boolean isCertLock) {
        // Each button shows a lock or unlock icon at its right edge.
        if (isTestLock) {
            Drawable drawable = ContextCompat.getDrawable(FafaApplication.getInstance(), R.mipmap.icon_lock_colorful);
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size; with empty bounds the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTest.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(FafaApplication.getInstance(), R.mipmap.icon_unlock_colorful);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTest.setCompoundDrawables(null, null, drawable, null);
        }
        if (isCertLock) {
            Drawable drawable = ContextCompat.getDrawable(FafaApplication.getInstance(), R.mipmap.icon_lock_colorful);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCert.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(FafaApplication.getInstance(), R.mipmap.icon_unlock_colorful);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCert.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 获取详情数据
     */
    private void initCampCourseData() {
        // Requests the catalogue for courseId with the "Catalogue" argument, passing through the
        // lifecycle and scheduler transformers before subscribing.
        NetWorkManager.getRequestApi()
                .getCampCourseGroups(getHeaders("fafa-app"), courseId, "Catalogue")
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<CampCourseGroup>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress view is dismissed in onComplete or onError, and again in onStop.
                        getBaseActivity().showProgress();
                    }

                    @Override
                    public void onNext(Response<CampCourseGroup> response) {
                        // An unsuccessful status goes to onError with the response message, so
                        // both failure paths dismiss the progress view and show a toast.
                        if (response.isSuccessful()) {
                            courseGroup = response.body();
                            // A null body skips the icon and list updates.
                            if (courseGroup != null) {
                                // The exam unlocks once its date, parsed with this pattern, lies
                                // before now, and the certificate unlocks only after the course's
                                // exam is done. Example: a past exam date with the exam not done
                                // gives an unlocked exam icon and a locked certificate icon.
                                boolean isTestLock = !(DateTimeUtils.IsBeforeNowDate(courseGroup.getExamDate(), "yyyy-MM-dd HH:mm:ss"));
                                boolean isCertLock = !(campCourse.isExamDone());
                                setCertAndExamState(isTestLock, isCertLock);
                                generateData(courseGroup);
                            }
                        } else {
                            this.onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseActivity().dismissProgress();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getBaseActivity().dismissProgress();
                    }
                });
    }

    /**
     * 生成列表数据
     */
    private void generateData(CampCourseGroup courseGroup) {
        // Each chapter's sections are added as its sub-items so the expandable adapter can show
        // them beneath it; chapters keep the order of the response.
        CampCourseGroup.ClassBean beforeClass = courseGroup.getBeforeClass();
        if (beforeClass != null) {
            tvBeforeClassTitle.setText(courseGroup.getBeforeClass().getTitle());
            List<Sections> sections;
            List<Chapters> chapters = beforeClass.getChapters();
            if (chapters != null && chapters.size() > 0) {
                for (Chapters chapter : chapters) {
                    sections = chapter.getSections();
                    if (sections != null && sections.size() > 0) {
                        for (Sections section : sections) {
                            chapter.addSubItem(section);
                        }
                    }
                    beforeClassEntities.add(chapter);
                }
                // With no chapters in a group, its adapter is not updated.
                beforeClassAdapter.setNewData(beforeClassEntities);
            }
        }

        CampCourseGroup.ClassBean chapterInfo = courseGroup.getChapterInfo();
        if (chapterInfo != null) {
            tvProductListTitle.setText(chapterInfo.getTitle());
            List<Sections> sections;
            List<Chapters> chapters = chapterInfo.getChapters();
            if (chapters != null && chapters.size() > 0) {
                for (Chapters chapter : chapters) {
                    sections = chapter.getSections();
                    if (sections != null && sections.size() > 0) {
                        for (Sections section : sections) {
                            chapter.addSubItem(section);
                        }
                    }
                    chapterEntities.add(chapter);
                }
                chaptersAdapter.setNewData(chapterEntities);
            }
        }
        // Each button shows only when the group reports a certificate or an exam.
        tvCert.setVisibility(courseGroup.isHasGraduationCertificates() ? View.VISIBLE : View.GONE);
        tvTest.setVisibility(courseGroup.isHasExam() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads playService again on every resume and registers the start listener on it.
        initPlayService();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tvTest, R.id.tvCert})
    public void onClick(View view) {
        switch (view.getId()) {
            // The date test is run again at click time, so a date that passes while the screen is
            // open unlocks the exam without a reload, even if the icon still shows a lock.
            case R.id.tvTest:
                if (DateTimeUtils.IsBeforeNowDate(courseGroup.getExamDate(), "yyyy-MM-dd HH:mm:ss")) {
                    Intent intent = new Intent(getBaseActivity(), CampExamActivity.class);
                    intent.putExtra("extra_id", courseId);
                    // The exam screen gets the done flag from campCourse as it was passed in, not
                    // from the response.
                    intent.putExtra("isExamFinished", campCourse.isExamDone());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("毕业会考尚未到达解锁日期");
                }
                break;
            case R.id.tvCert:
                // The certificate opens only after the exam is done, matching its lock icon.
                if (campCourse.isExamDone()) {
                    Intent intent = new Intent(getBaseActivity(), CampCertActivity.class);
                    intent.putExtra("extra_id", courseId);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("完成毕业会考后，才能领取毕业证哟");
                }
                break;
        }
    }

    /**
     * Builds the playable list from courseGroup in display order, before-class chapters first and
     * then main chapters, and caches it as JSON. Page type 2 chapters are skipped. A chapter with
     * sections adds each unlocked section with type 112, and a chapter without sections adds
     * itself with type 111 if unlocked. Locked items are left out, so indexes count only unlocked
     * entries.
     */
    private void cachePlayData() {
        // A new list on each call, so entries from earlier taps never build up.
        audioLessons = new ArrayList<>();
        //课前准备
        if (courseGroup.getBeforeClass() != null && courseGroup.getBeforeClass().getChapters() != null) {
            List<Chapters> chapters = courseGroup.getBeforeClass().getChapters();
            for (Chapters chapter : chapters) {
                //导览章
                if (chapter.getPageType() == 2) {
                    continue;
                } else {
                    //阅读课
                    if (chapter.getSections() != null && chapter.getSections().size() > 0) {
                        List<Sections> sections = chapter.getSections();
                        for (Sections section : sections) {
                            if (!section.isLocked()) {
                                Lesson lesson = new Lesson();
                                lesson.setProductId(section.getId());
                                lesson.setTitle(section.getTitle());
                                lesson.setAudioImg(image);
                                lesson.setHasImageTextInfo(section.getPageType());
                                lesson.setProductTypeId(112);
                                audioLessons.add(lesson);
                            }
                        }
                    } else {
                        if (!chapter.isLocked()) {
                            //音频课、第一课的阅读课
                            Lesson lesson = new Lesson();
                            lesson.setProductId(chapter.getId());
                            lesson.setTitle(chapter.getTitle());
                            lesson.setProductTypeId(111);
                            lesson.setAudioImg(image);
                            lesson.setHasImageTextInfo(chapter.getPageType());
                            audioLessons.add(lesson);
                        }
                    }
                }
            }
        }
        //主课程
        if (courseGroup.getChapterInfo() != null && courseGroup.getChapterInfo().getChapters() != null) {
            List<Chapters> chapters = courseGroup.getChapterInfo().getChapters();
            for (Chapters chapter : chapters) {
                // Same rules as the before-class loop, written as a switch on page type.
                switch (chapter.getPageType()) {
                    case 2:
                        break;
                    default:
                        //阅读课
                        if (chapter.getSections() != null && chapter.getSections().size() > 0) {
                            List<Sections> sections = chapter.getSections();
                            for (Sections section : sections) {
                                if (!section.isLocked()) {
                                    Lesson lesson = new Lesson();
                                    lesson.setProductId(section.getId());
                                    lesson.setTitle(section.getTitle());
                                    lesson.setAudioImg(image);
                                    lesson.setProductTypeId(112);
                                    lesson.setHasImageTextInfo(section.getPageType());
                                    audioLessons.add(lesson);
                                }
                            }
                        } else {
                            //音频课、第一课的阅读课
                            if (!chapter.isLocked()) {
                                Lesson lesson = new Lesson();
                                lesson.setProductId(chapter.getId());
                                lesson.setTitle(chapter.getTitle());
                                lesson.setProductTypeId(111);
                                lesson.setAudioImg(image);
                                lesson.setHasImageTextInfo(chapter.getPageType());
                                audioLessons.add(lesson);
                            }
                        }
                        break;
                }
            }
        }
        // Serialized with FastJsonPaser and stored in ACache under the key PlayCourse.
        String audioLessonsStr = FastJsonPaser.objectToString(audioLessons);
        ACache.get(FafaApplication.getInstance()).put("PlayCourse", audioLessonsStr);
    }

    @Override
    public void onStop() {
        super.onStop();
        getBaseActivity().dismissProgress();
    }

}
