/*
 * Opens one of two modes from its intent. A "CampNote" extra shows an existing note read-only.
 * Without it, the screen takes a chapter id and title and lets the user write and save a new note.
 * Saving checks for content and a connection, posts the trimmed text for the chapter, and closes
 * the screen on success.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;
import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.CampNote;
import tech.garrador.fafa.entity.CampNoteContent;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 训练营笔记. With a "CampNote" extra it shows that note; with "extra_id" (a chapter id) and
 * "extra_restrictions" (the chapter title) it writes a new note for the chapter.
 */
public class CampNoteActivity extends BaseActivity {

    private TextView tvChapterTitle;
    private TextView tvTime;
    private EditText etContent;
    private Button btnSave;
    /**
     * Set only in write mode; stays 0 when a note is being shown, or when "extra_id" is missing.
     */
    private int chapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_note);
        setCommonTitle("笔记");
        tvChapterTitle = findViewById(R.id.tv_chapter_title);
        tvTime = findViewById(R.id.tv_time);
        etContent = findViewById(R.id.et_content);
        btnSave = findViewById(R.id.btn_save);

        // The extra is cast straight to CampNote, so a serializable of any other type under this
        // key throws a ClassCastException here.
        CampNote campNote = (CampNote) getIntent().getSerializableExtra("CampNote");
        if (campNote != null) {
            tvChapterTitle.setText(campNote.getChapterTitle());
            tvTime.setText(campNote.getLastModTime());
            etContent.setText(campNote.getContent());
            // Read-only mode: the text cannot be edited, and with the save button hidden saveNote
            // is never reached.
            etContent.setEnabled(false);
            btnSave.setVisibility(View.GONE);
        } else {
            // Write mode: a new note has no modification time, so the time view is hidden below,
            // and saving posts to this chapter id.
            chapterId = getIntent().getIntExtra("extra_id", 0);
            tvChapterTitle.setText(getIntent().getStringExtra("extra_restrictions"));
            tvTime.setVisibility(View.GONE);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveNote();
                }
            });
        }
    }

    private void saveNote() {
        // The text is trimmed before the check, so input made only of spaces counts as empty and
        // nothing is sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入笔记内容");
            return;
        }
        // The empty check comes first, so a missing note is reported even while offline.
        if (!Utility.isInternetAvailable(this)) {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            return;
        }
        // The server receives the note wrapped in a CampNoteContent body, with the chapter id as a
        // separate argument.
        CampNoteContent noteContent = new CampNoteContent();
        noteContent.setContent(content);
        NetWorkManager.getRequestApi().postCampNote(getHeaders("fafa-app"), chapterId, noteContent)
                .compose(this.<Response<CampNote>>bindToLifecycle())
                .compose(SchedulerProvider.getInstance().<Response<CampNote>>applySchedulers())
                .subscribe(new Observer<Response<CampNote>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Progress is shown at subscription and dismissed only in onError or
                        // onComplete.
                        showProgress();
                    }

                    @Override
                    public void onNext(Response<CampNote> response) {
                        // Any 2xx response counts as saved; the CampNote the server returns is not
                        // read before the screen closes.
                        if (response.isSuccessful()) {
                            ToastUtil.showToast("笔记已保存");
                            finish();
                        } else {
                            // On a non-2xx status the screen stays open with the typed text, so
                            // the user can retry.
                            ToastUtil.showToast(response.message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }
}
