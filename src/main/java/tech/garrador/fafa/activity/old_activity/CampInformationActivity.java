/*
 * Collects the user's sex and birthday before camp entry and sends them to the server with a PATCH
 * request. A date picker fills the birthday text and a stored "yyyy.MM.dd" string, and the update
 * button builds the request from that string and the radio group. On success it opens
 * CampPactActivity with the "url" extra passed on unchanged and closes this screen.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.entity.NoBodyEntity;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class CampInformationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.iv_start)
    AppCompatImageView ivStart;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_sex_title)
    AppCompatTextView tvSexTitle;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.iv_end)
    AppCompatImageView ivEnd;
    @BindView(R.id.tv_birthday_title)
    AppCompatTextView tvBirthdayTitle;
    @BindView(R.id.tv_birthday)
    AppCompatTextView tvBirthday;
    @BindView(R.id.btn_update)
    AppCompatButton btnUpdate;
    @BindView(R.id.rb_male)
    AppCompatRadioButton rbM;
    @BindView(R.id.rb_female)
    AppCompatRadioButton rbF;
    @BindView(R.id.cv)
    CardView cv;
    /**
     * Empty until a date is picked; the update button refuses to send while it stays empty.
     */
    private String birthday = "";
    /**
     * Only forwarded to CampPactActivity and never read here.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_information);
        ButterKnife.bind(this);
        // The root view fits system windows so content sits below the white status bar.
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // If the dark status-bar text can't be applied, a fixed fallback color is used instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText("入营须知");
        url = getIntent().getStringExtra("url");
    }

    @OnClick({R.id.tv_birthday, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_birthday:
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        tvBirthday.setText(i + "年" + (i1 + 1) + "月" + i2 + "日");
                        birthday = i + "." + (i1 + 1) + "." + i2;
                        // The dotted string is then passed through DateTimeUtils.DateFormat with
                        // "yyyy.MM.dd" as both the input and the output pattern.
                        birthday = DateTimeUtils.DateFormat(birthday, "yyyy.MM.dd", "yyyy.MM.dd");
                    }
                }, year, month, day).show();
                break;
            case R.id.btn_update:
                // Sex defaults to 1 and becomes 0 only when the female button is checked, so an
                // unchecked group is sent as 1.
                int sex = 1;
                int id = rg.getCheckedRadioButtonId();
                if (id == R.id.rb_female) {
                    sex = 0;
                }
                // The request needs a birthday; without one, only a prompt to pick a birthday is
                // shown.
                if (!TextUtils.isEmpty(birthday)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("sex", sex);
                    params.put("birthday", birthday);
                    patchUser(params);
                } else {
                    ToastUtil.showToast("请选择您的生日");
                }
                break;
        }
    }

    /**
     * Sends the map as the user's new sex and birthday; without a connection it only shows a
     * toast.
     */
    private void patchUser(Map<String, Object> params) {
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi()
                    .patchUserSexAndBirth(getHeaders("fafa-app"), params)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<NoBodyEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<NoBodyEntity> response) {
                            // Any successful status counts, whatever the body holds; finish()
                            // removes this screen so Back doesn't return to the form.
                            if (response.isSuccessful()) {
                                Intent intent = new Intent(CampInformationActivity.this, CampPactActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                finish();
                            } else {
                                // Only a 400 response is reported, using the "errorMsg" field of
                                // the error body; if that body can't be parsed, the failure is
                                // only logged.
                                if (response.code() == 400) {
                                    try {
                                        String errorMessage = FastJsonPaser.parseKeyValue(response.errorBody().string(),
                                                "errorMsg");
                                        onError(new Throwable(errorMessage));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The progress dialog is hidden before the message toast is shown.
                            dismissProgress();
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }
}
