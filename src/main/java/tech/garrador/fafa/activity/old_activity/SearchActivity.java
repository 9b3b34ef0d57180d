/*
 * Builds a keyword search screen that offers one tappable row per content category. A TextWatcher
 * on the input field reacts to each edit. It rewrites five row labels so the typed keyword is
 * highlighted, and it enables or disables all seven rows. The delete icon clears the field, which
 * runs the same watcher path. A single click listener reads the trimmed keyword at tap time and
 * maps the tapped row's id to a category. Five rows open SearchResultActivity with that keyword,
 * and the product rows go through a separate helper.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import tech.garrador.fafa.R;

public class SearchActivity extends BaseActivity {
    private EditText input;
    private ImageView ivDelete;

    LinearLayout lecture;
    LinearLayout tweets;
    LinearLayout qa;
    LinearLayout article;
    LinearLayout product;
    LinearLayout productGroups;
    LinearLayout store;

    TextView lectureTv;
    TextView tweetsTv;
    TextView qaTv;
    TextView articleTv;
    TextView storeTv;
    TextView productTv;
    TextView productGroupsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        setListener();
    }

    /**
     * Lookups must follow setContentView in onCreate. The placeholder labels set here match the
     * ones afterTextChanged restores when the field is empty, so the screen looks the same before
     * any typing and after clearing.
     */
    private void initView() {
        setCommonTitle(R.string.search);
        input = (EditText) findViewById(R.id.input);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        lecture = (LinearLayout) findViewById(R.id.lecture);
        tweets = (LinearLayout) findViewById(R.id.tweets);
        qa = (LinearLayout) findViewById(R.id.qa);
        article = (LinearLayout) findViewById(R.id.article);
        product = (LinearLayout) findViewById(R.id.product);
        productGroups = (LinearLayout) findViewById(R.id.product_groups);
        store = (LinearLayout) findViewById(R.id.store);

        lectureTv = (TextView) findViewById(R.id.lecture_tv);
        tweetsTv = (TextView) findViewById(R.id.tweets_tv);
        qaTv = (TextView) findViewById(R.id.qa_tv);
        articleTv = (TextView) findViewById(R.id.article_tv);
        storeTv = (TextView) findViewById(R.id.store_tv);
        productTv = (TextView) findViewById(R.id.product_tv);
        productGroupsTv = (TextView) findViewById(R.id.product_groups_tv);
        input.setHint("请输入课程/专栏/老师昵称/快报/" + getString(R.string.article));

        lectureTv.setText("搜索包含“”的老师");
        tweetsTv.setText("搜索包含“”的快报");
        articleTv.setText("搜索包含“”的" + getString(R.string.article));
        productTv.setText("搜索包含“”的课程");
        productGroupsTv.setText("搜索包含“”的专栏");
    }

    private void setListener() {
        // One instance serves all seven rows and tells them apart by view id.
        // View.setOnClickListener also makes each row clickable. Until the first edit, a tap on an
        // empty field is therefore stopped only by the empty checks in the start helpers.
        View.OnClickListener listener = new OnClickListener();
        lecture.setOnClickListener(listener);
        tweets.setOnClickListener(listener);
        qa.setOnClickListener(listener);
        article.setOnClickListener(listener);
        store.setOnClickListener(listener);
        product.setOnClickListener(listener);
        productGroups.setOnClickListener(listener);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The keyword is trimmed, so input made only of spaces counts as empty and takes
                // the reset branch.
                String str = input.getText().toString().trim();
                // The notice appears when the trimmed keyword is exactly 15 characters long. Each
                // further edit that leaves it at 15 shows the notice again.
                if (str.length() == 15) {
                    Toast.makeText(SearchActivity.this, "关键字请控制在15字之内", Toast.LENGTH_SHORT).show();
                }
                // The early return keeps the highlighting code below from running with an empty
                // keyword. It resets the five labels and makes every row unclickable.
                if (str.isEmpty()) {
                    lectureTv.setText("搜索包含“”的老师");
                    tweetsTv.setText("搜索包含“”的快报");
                    articleTv.setText("搜索包含“”的" + getString(R.string.article));
                    productTv.setText("搜索包含“”的课程");
                    productGroupsTv.setText("搜索包含“”的专栏");
                    product.setClickable(false);
                    productGroups.setClickable(false);
                    lecture.setClickable(false);
                    tweets.setClickable(false);
                    article.setClickable(false);
                    qa.setClickable(false);
                    store.setClickable(false);
                    return;
                }
                product.setClickable(true);
                productGroups.setClickable(true);
                lecture.setClickable(true);
                tweets.setClickable(true);
                article.setClickable(true);
                qa.setClickable(true);
                store.setClickable(true);
                // The icon is shown whenever there is a keyword. This branch never hides it.
                ivDelete.setVisibility(View.VISIBLE);
                lectureTv.setText(setTextType(str, "老师"));
                tweetsTv.setText(setTextType(str, "快报"));
                articleTv.setText(setTextType(str, getString(R.string.article)));
                productTv.setText(setTextType(str, "课程"));
                productGroupsTv.setText(setTextType(str, "专栏"));
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting an empty string fires afterTextChanged, which resets the labels and
                // disables the rows.
                input.setText("");
            }
        });
    }

    /**
     * Routes by row id. The lecture, tweets, qa, article and store rows pass the type strings
     * "Lectures", "Tweets", "Questions", "Articles" and "stores". The product rows pass a flag
     * that is true only for the product-groups row.
     */
    class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The keyword is read again at click time rather than cached from the watcher, so the
            // text used is whatever the field holds when the row is tapped.
            String input_str = input.getText().toString().trim();
            switch (view.getId()) {
                case R.id.lecture:
                    startSearchResultActivity(input_str, "Lectures");
                    break;
                case R.id.tweets:
                    startSearchResultActivity(input_str, "Tweets");
                    break;
                case R.id.qa:
                    startSearchResultActivity(input_str, "Questions");
                    break;
                case R.id.article:
                    startSearchResultActivity(input_str, "Articles");
                    break;
                case R.id.store:
                    startSearchResultActivity(input_str, "stores");
                    break;
                case R.id.product:
                    startProductSearchActivity(input_str, false);
                    break;
                case R.id.product_groups:
                    startProductSearchActivity(input_str, true);
                    break;
            }
        }
    }

    /**
     * An empty keyword shows the enter-a-keyword toast and starts nothing. Otherwise the keyword
     * and type travel as the extras "input" and "type" to SearchResultActivity.
     */
    private void startSearchResultActivity(String input_str, String type) {
        Intent intent = new Intent();
        if (input_str.isEmpty()) {
            Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("input", input_str);
            intent.putExtra("type", type);
            intent.setClass(SearchActivity.this, SearchResultActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows the same empty-keyword toast as the other search path. The group parameter is the only
     * thing that tells the product row from the product-groups row.
     */
    private void startProductSearchActivity(String input_str, boolean group) {
        if (input_str.isEmpty()) {
            Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a row label of the form prefix, keyword in quotes, category. For example, str "abc"
     * and type "课程" give "搜索包含“abc”的课程", which is 12 characters. The base style covers 0 to 12 and
     * the keyword style covers 5 to 8.
     */
    public SpannableString setTextType(String str, String type) {
        String text = "搜索包含“" + str + "”的" + type;
        SpannableString string = new SpannableString(text);
        TextAppearanceSpan style1 = new TextAppearanceSpan(
                this, R.style.search_type);
        // The base appearance is applied to the whole label first. The keyword style is then
        // layered only over the characters between the quotes.
        string.setSpan(style1, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan style2 = new TextAppearanceSpan(
                this, R.style.search_res);
        // highlight the keyword, which starts after the 5-char prefix
        string.setSpan(style2, 5, str.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Both lifecycle overrides only call the superclass and keep no search state of their own.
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
