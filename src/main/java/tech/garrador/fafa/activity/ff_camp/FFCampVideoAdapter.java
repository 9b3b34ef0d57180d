/*
 * Turns the activity's lesson list into rows of two kinds: a lesson row with study and homework
 * buttons, and an exam row for the placeholder whose product type is 9999. getItemViewType picks
 * the kind from the data, and onCreateViewHolder inflates the matching layout and hands the
 * listeners to the holder. onBindViewHolder then styles the buttons by comparing each row position
 * with homeWorkIndex. The adapter keeps the list, index and exam model given to its constructor
 * and has no update method, so the activity builds a new adapter to show new state. Button taps
 * come back through the listener interfaces with the row position.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.LessonCampCourse;
import tech.garrador.fafa.util.GlideUtils;

public class FFCampVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One slot per listener interface. Each setter must run before rows are created, because a
     * holder copies the listener when it is constructed.
     */
    private OnItemClickListener mlistener;//点击监听
    private OnBtnClickListener  btnlistener;
    private OnHomeWorkBtnClickListener homeWorkBtnlistener;
    private OnExamBtnClickListener examBtnlistener;

    private Context mContext;
    private List<Lesson> dataList = new ArrayList<>();
    /**
     * The activity's index at construction time; every lesson row and the exam row are styled
     * against this value.
     */
    private int homeWorkIndex = 0;
    private LessonCampCourse campCourse = new LessonCampCourse();
    /**
     * Only isExamDone is read, to style the exam row.
     */
    private FFCampVideoModel  campExamModel = new FFCampVideoModel();

    /* 定义接口 */
    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }

    public interface OnBtnClickListener{
        public void onBtnClick(View view, int position);
    }
    public interface OnHomeWorkBtnClickListener{
        public void onBtnClick(View view, int position);
    }
    public interface OnExamBtnClickListener{
        public void onBtnClick(View view, int position);
    }

    //构造方法，传入数据
    public FFCampVideoAdapter(ArrayList<Lesson> data, Context mContext, int homeWorkIndex, LessonCampCourse campCourse, FFCampVideoModel campExamModel) {
        this.mContext = mContext;
        this.dataList = data;
        this.homeWorkIndex = homeWorkIndex;
        this.campCourse = campCourse;
        this.campExamModel = campExamModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //1.创建item布局对象
        View ordersItemView;
        // View type 0 is the exam row from getItemViewType; any other value gets a lesson row.
        if(viewType == 0){
            ordersItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ff_ctivity_video_exam_item,parent,false);
            //2.创建ViewHolder,是RecyclerView中的概念，类似Listview中的viewHolder
            FFCampVideoExamViewHolder vh = new FFCampVideoExamViewHolder(
                    ordersItemView,
                    examBtnlistener
            );
            //3.返回ViewHolder
            return vh;
        }else{
            ordersItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ff_ctivity_video_item,parent,false);
            //2.创建ViewHolder,是RecyclerView中的概念，类似Listview中的viewHolder
            FFCampVideoViewHolder vh = new FFCampVideoViewHolder(
                    ordersItemView,
                    mlistener,
                    btnlistener,
                    homeWorkBtnlistener
            );
            //3.返回ViewHolder
            return vh;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mlistener = listener;
    }
    public void setBtnlistener(OnBtnClickListener listener){
        this.btnlistener = listener;
    }
    public void setHomeWorkBtnlistener(OnHomeWorkBtnClickListener listener){
        this.homeWorkBtnlistener = listener;
    }
    public void setExamBtnlistener(OnExamBtnClickListener listener){
        this.examBtnlistener = listener;
    }


    //页面与数据绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class selects the branch, which matches the row because each holder is
        // created for its own view type.
        if(holder instanceof FFCampVideoViewHolder){
            Lesson lessonModle = dataList.get(position);
            FFCampVideoViewHolder xholder = (FFCampVideoViewHolder)holder;

            xholder.titleTextView.setText(lessonModle.getTitle());
            GlideUtils.loadImageViewWithRoundedCorner(mContext,lessonModle.getImage(),xholder.picImgView,5);

            // Three states: rows before the current homework get the done style, with the homework
            // button set to view homework. The current row gets blue buttons, and later rows keep
            // the plain background as locked. With index 3, rows 0 to 2 are done, row 3 is current
            // and rows 4 onward are locked.
            if(homeWorkIndex > position){//1.小于当前作业位置，已解锁
                xholder.studyBtn.setText("立即学习");
                xholder.studyBtn.setTextColor(Color.parseColor("#FF3030"));
                xholder.studyBtn.setBackgroundResource(R.drawable.bg_activity_item_orange);
                xholder.homeWorkBtn.setText("看作业");
                xholder.homeWorkBtn.setTextColor(Color.parseColor("#FFB330"));
                xholder.homeWorkBtn.setBackgroundResource(R.drawable.bg_activity_item_yellow);
            }else if(homeWorkIndex == position){//2.等于
                xholder.studyBtn.setText("立即学习");
                xholder.studyBtn.setTextColor(Color.parseColor("#ffffff"));
                xholder.studyBtn.setBackgroundResource(R.drawable.bg_activity_item_blue);
                xholder.homeWorkBtn.setText("做作业");
                xholder.homeWorkBtn.setTextColor(Color.parseColor("#ffffff"));
                xholder.homeWorkBtn.setBackgroundResource(R.drawable.bg_activity_item_blue);
            }else{//3.大于
                xholder.studyBtn.setText("立即学习");
                xholder.studyBtn.setTextColor(Color.parseColor("#ffffff"));
                xholder.studyBtn.setBackgroundResource(R.drawable.bg_activity_item);
                xholder.homeWorkBtn.setText("做作业");
                xholder.homeWorkBtn.setTextColor(Color.parseColor("#ffffff"));
                xholder.homeWorkBtn.setBackgroundResource(R.drawable.bg_activity_item);

            }

        }else if(holder instanceof FFCampVideoExamViewHolder){
            FFCampVideoExamViewHolder xholder = (FFCampVideoExamViewHolder)holder;
            // The exam row uses the same comparison as the activity's clickExamAction. With the
            // placeholder last, dataList.size() - 1 is the real lesson count, so the blue style
            // means every homework is done.
            if(campExamModel.isExamDone()){//1.开启考试已经做了，详见
                xholder.statusExamBtn.setText("查看解析");
                xholder.statusExamBtn.setTextColor(Color.parseColor("#FF3030"));
                xholder.statusExamBtn.setBackgroundResource(R.drawable.bg_activity_item_orange);
            }else{
                if(homeWorkIndex < dataList.size()-1){//2.课程未学完
                    xholder.statusExamBtn.setText("结课考试");
                    xholder.statusExamBtn.setTextColor(Color.parseColor("#ffffff"));
                    xholder.statusExamBtn.setBackgroundResource(R.drawable.bg_activity_item);
                }else{//3.可以考试
                    xholder.statusExamBtn.setText("结课考试");
                    xholder.statusExamBtn.setTextColor(Color.parseColor("#ffffff"));
                    xholder.statusExamBtn.setBackgroundResource(R.drawable.bg_activity_item_blue);
                }
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // The exam placeholder is recognised only by product type 9999, as set in the activity's
        // addShowExam.
        Lesson lessonModle = dataList.get(position);
        if(lessonModle.getProductTypeId() == 9999){
            return 0;
        }else{
            return 1;
        }
    }

    //返回数据行数
    @Override
    public int getItemCount() {
        // The count includes the exam placeholder row when it is present.
        return dataList.size();
    }

    /**
     * Holder for a lesson row. The row and its two buttons each report getAdapterPosition, which
     * is NO_POSITION (-1) while the row is not bound to a data item.
     */
    public class FFCampVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatImageView picImgView;
        AppCompatTextView titleTextView;

        AppCompatButton studyBtn;
        AppCompatButton homeWorkBtn;

        private OnItemClickListener mlistener;
        private OnBtnClickListener btnlistener;
        private OnHomeWorkBtnClickListener homeWorkBtnlistener;

        public FFCampVideoViewHolder(@NonNull View itemView, OnItemClickListener listener, OnBtnClickListener btnlistener, OnHomeWorkBtnClickListener homeWorkBtnlistener) {
            super(itemView);

            this.mlistener = listener;
            this.btnlistener = btnlistener;
            this.homeWorkBtnlistener = homeWorkBtnlistener;

            // Taps anywhere on the row outside the two buttons go to mlistener.
            itemView.setOnClickListener(this);

            picImgView = itemView.findViewById(R.id.picImgView);
            titleTextView = itemView.findViewById(R.id.titleTextView);

            studyBtn = itemView.findViewById(R.id.studyBtn);
            homeWorkBtn = itemView.findViewById(R.id.homeWorkBtn);

            studyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnlistener.onBtnClick(v,getAdapterPosition());
                }
            });
            homeWorkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeWorkBtnlistener.onBtnClick(v,getAdapterPosition());
                }
            });

        }

        @Override
        public void onClick(View v) {
            mlistener.onItemClick(v,getAdapterPosition());
        }
    }

    /**
     * Holder for the exam row. Only its button reports taps, passing the row position.
     */
    public class FFCampVideoExamViewHolder extends RecyclerView.ViewHolder {

        AppCompatButton statusExamBtn;

        private OnExamBtnClickListener examBtnlistener;

        public FFCampVideoExamViewHolder(@NonNull View itemView, OnExamBtnClickListener examBtnlistener) {
            super(itemView);

            this.examBtnlistener = examBtnlistener;

            statusExamBtn = itemView.findViewById(R.id.statusExamBtn);
            statusExamBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    examBtnlistener.onBtnClick(v,getAdapterPosition());
                }
            });
        }

    }

}
