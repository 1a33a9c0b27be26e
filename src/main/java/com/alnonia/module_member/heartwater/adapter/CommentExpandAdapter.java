/*
 * Feeds an ExpandableListView with comments as groups and their replies as children, all read from
 * one list of CommentBean whose nested commentResList holds each group's replies. The constructor
 * keeps the caller's list reference, and addData, setData and the add methods change that list in
 * place. getGroupView and getChildView inflate a row once, cache its views in GroupHolder or
 * ChildHolder through the view tag, and rebind them on reuse. getChildView also folds long reply
 * lists: it shows the first two replies, hides the rest, and puts a view-all button on the second
 * reply that unfolds the group and refreshes.
 */
package com.alnonia.module_member.heartwater.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cv.impl.config.AppConfig;
import com.cv.impl.ext.StringExtKt;
import com.cv.impl.utils.glide.MyGlideUrl;
import com.alnonia.module_member.R;
import com.alnonia.module_member.heartwater.beans.CommentBean;

import java.util.ArrayList;
import java.util.List;

import obfuse.NPStringFog;

import rdc.live.common.util.StringUtils;
import rdc.live.common.util.UIUtils;
import rdc.live.lottery.utils.TimeUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 评论
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "";
    private Context context;
    /**
     * Stored by reference, not copied; every group position below indexes this list, and each
     * entry's commentResList holds that group's children in display order.
     */
    private List<CommentBean> commentBeanList;
    private List<CommentBean.CommentRes> replyBeanList;
    private int pageIndex = 1;
    boolean isLike = false;

    public CommentExpandAdapter(Context mContext, List<CommentBean> mList) {
        this.context = mContext;
        this.commentBeanList = mList;
    }
    /**
     * Replaces a group's replies. An existing reply list is cleared and refilled in place, a null
     * one is replaced by a new ArrayList copy, and the view is refreshed in both cases.
     */
    private void addReplyList(List<CommentBean.CommentRes> list, int groupPosition) {
        if (commentBeanList.get(groupPosition).commentResList!=null){
            commentBeanList.get(groupPosition).commentResList.clear();
            commentBeanList.get(groupPosition).commentResList.addAll(list);
        }else {
            commentBeanList.get(groupPosition).commentResList = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Appends groups without calling notifyDataSetChanged, so the list view shows them only after
     * a later refresh; with a null backing list the call does nothing.
     */
    public void addData(List<CommentBean> data){
        if (commentBeanList!=null){
            commentBeanList.addAll(data);
        }
    }
    /**
     * Appends one comment as the last group and refreshes; null input throws
     * IllegalArgumentException instead of adding an entry.
     */
    public void addTheCommentData(CommentBean data){
        if (data != null){
            commentBeanList.add(data);
            notifyDataSetChanged();
        }else {
            throw new IllegalArgumentException(NPStringFog.decode(""));
        }

    }



    /**
     * Appends a reply to the end of the group at position, creating that group's reply list on
     * first use; null input throws IllegalArgumentException, and position must be a valid group
     * index.
     */
    public void addTheReplyData(CommentBean.CommentRes data, int position){
        if (data != null){
            AppConfig.logE(NPStringFog.decode(""),NPStringFog.decode("") + data.toString());
            if (commentBeanList.get(position).commentResList!=null){
                commentBeanList.get(position).commentResList.add(data);
            }else {
                List<CommentBean.CommentRes> list = new ArrayList<>();
                list.add(data);
                commentBeanList.get(position).commentResList=list;
            }
            notifyDataSetChanged();
        }else {
            throw new IllegalArgumentException(NPStringFog.decode(""));
        }

    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Requires a non-null reply list; getChildrenCount reports 0 children for a null list.
        return commentBeanList.get(groupPosition).commentResList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder viewHolder;
        // Views are inflated and looked up only for a fresh row; a recycled row brings its
        // ChildHolder in the tag, so the binding below must reset every visibility it may have
        // changed for an earlier reply.
        if (convertView == null) {
            convertView = (View) LayoutInflater.from(context).inflate(R.layout.reply_item, parent,false);
            viewHolder = new ChildHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ChildHolder) convertView.getTag();
        }
        Glide.with(context).load(MyGlideUrl.dealUrl(commentBeanList.get(groupPosition).commentResList.get(childPosition).headUrl)).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.alnonia.module_member.R.drawable.img_head_normal).circleCrop().into(viewHolder.replyItemImg);
        // Runs on every bind: the first two replies are forced to shown, while replies from index
        // 2 keep their resIsShow, so they stay hidden until the view-all click sets all of them to
        // true.
        for (int i = 0; i < commentBeanList.get(groupPosition).commentResList.size() ; i++) { // 默认显示
            if (i<2){
                commentBeanList.get(groupPosition).commentResList.get(i).resIsShow=true;
            }
        }
        /* 数据 */
        int nLengNo = 0;
        // A count above zero means the group is still folded; for example, 5 replies shown for the
        // first time give nLengNo = 3.
        for (CommentBean.CommentRes legListModel :commentBeanList.get(groupPosition).commentResList) {
            if (!legListModel.resIsShow) { // 隐藏
                nLengNo++;
            }
        }
        StringExtKt.logE(NPStringFog.decode("")+nLengNo);
        // A hidden reply sets every part of its row to GONE, so the row takes no space.
        if (!commentBeanList.get(groupPosition).commentResList.get(childPosition).resIsShow){
            viewHolder.ll_reply.setVisibility(View.GONE);
            viewHolder.replyItemImg.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.tvLookAll.setVisibility(View.GONE);
        }else {
            viewHolder.ll_reply.setVisibility(View.VISIBLE);
            viewHolder.replyItemImg.setVisibility(View.VISIBLE);
            // More than two replies: while folded, child 1 shows the view-all button over an
            // INVISIBLE divider and child 0 shows neither; once unfolded, every reply but the last
            // gets a visible divider and the last keeps INVISIBLE spacing.
            if (commentBeanList.get(groupPosition).commentResList.size()>2){ // 大于两个回复
                if (nLengNo>0){
                    if (childPosition==1){
                        viewHolder.line.setVisibility(View.INVISIBLE);
                        viewHolder.tvLookAll.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.line.setVisibility(View.GONE);
                        viewHolder.tvLookAll.setVisibility(View.GONE);
                    }
                }else {
                    viewHolder.line.setVisibility(childPosition == commentBeanList.get(groupPosition).commentResList.size()-1 ? View.INVISIBLE : childPosition < commentBeanList.get(groupPosition).commentResList.size()-1 ? View.VISIBLE : View.GONE);
                    viewHolder.tvLookAll.setVisibility(View.GONE);
                }
            }else { // 不超过两个
                // One or two replies never fold: a single reply gets an INVISIBLE divider, and of
                // two replies only the first shows a visible one.
                if (commentBeanList.get(groupPosition).commentResList.size()==1){
                    viewHolder.line.setVisibility(View.INVISIBLE);
                }else {
                    viewHolder.line.setVisibility(childPosition == 0 ? View.VISIBLE : View.INVISIBLE);
                }
                viewHolder.tvLookAll.setVisibility(View.GONE);
            }

        }

        if (!TextUtils.isEmpty(commentBeanList.get(groupPosition).commentResList.get(childPosition).commentNickname)){
            viewHolder.tv_name.setText(commentBeanList.get(groupPosition).commentResList.get(childPosition).commentNickname+NPStringFog.decode(""));
        }else {
            viewHolder.tv_name.setText(NPStringFog.decode(""));
        }
        // The displayed time is the reply's systemTime minus its createTime, formatted by
        // TimeUtil.format.
        long mill = commentBeanList.get(groupPosition).commentResList.get(childPosition).systemTime-commentBeanList.get(groupPosition).commentResList.get(childPosition).createTime;
        viewHolder.commentItemTime.setText(TimeUtil.format(mill));
        viewHolder.tv_content.setText(NPStringFog.decode("") + commentBeanList.get(groupPosition).commentResList.get(childPosition).beCommentNickname + NPStringFog.decode("") + commentBeanList.get(groupPosition).commentResList.get(childPosition).content);
        SpannableStringBuilder ss = new SpannableStringBuilder(viewHolder.tv_content.getText().toString());
        // Colours the first nickname-length-plus-one characters with the theme colour; a
        // 3-character nickname colours indexes 0 to 3. beCommentNickname is dereferenced here, so
        // it must be non-null for every bound reply.
        ss.setSpan(new ForegroundColorSpan(UIUtils.getColor(com.alnonia.module_member.R.color.color_theme_1)), 0,1 +  commentBeanList.get(groupPosition).commentResList.get(childPosition).beCommentNickname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.tv_content.setText(ss);
        /*设置查看全部*/
        String title = StringUtils.getString2(com.alnonia.module_member.R.string.查看全部x条回复);
        viewHolder.tvLookAll.setText(String.format(title, commentBeanList.get(groupPosition).commentResList.size()));
        // A new listener is set on each bind, so a recycled row acts on the group it currently
        // shows; the click marks every reply shown and refreshes, after which nLengNo is 0 and the
        // group stays unfolded.
        viewHolder.tvLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//当点击查看全部评论，设置全部显示
                for (CommentBean.CommentRes legListModel :commentBeanList.get(groupPosition).commentResList) {
                    legListModel.resIsShow = true; // 显示
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null reply list counts as no children; otherwise the count is the list size.
        if (commentBeanList.get(groupPosition).commentResList==null){
            return 0;
        }else {
            return commentBeanList.get(groupPosition).commentResList.size()>0?commentBeanList.get(groupPosition).commentResList.size():0;
        }
    }
    /**
     * Returns the live backing list, so changes made through it alter the adapter's data directly
     * but need notifyDataSetChanged to appear; a new empty list is returned only when the backing
     * list is null.
     */
    public List<CommentBean> getData(){
        if (commentBeanList!=null){
            return commentBeanList;
        }else {
            return new ArrayList<>();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.commentBeanList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group position is its id, so an id belongs to a slot rather than to a particular
        // comment.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,  View convertView, ViewGroup parent) {
        GroupHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, parent,false);
            viewHolder = new GroupHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (GroupHolder) convertView.getTag();
        }
        Glide.with(context).load(MyGlideUrl.dealUrl(commentBeanList.get(groupPosition).headUrl)).diskCacheStrategy(DiskCacheStrategy.ALL).error(com.alnonia.module_member.R.drawable.img_head_normal).circleCrop().into(viewHolder.logo);
        viewHolder.tv_name.setText(commentBeanList.get(groupPosition).commentNickname);
        // Same time rule as the reply rows: the comment's systemTime minus its createTime,
        // formatted by TimeUtil.format.
        long mill = commentBeanList.get(groupPosition).systemTime-commentBeanList.get(groupPosition).createTime;
        viewHolder.tv_time.setText(TimeUtil.format(mill));
        viewHolder.tv_content.setText(commentBeanList.get(groupPosition).content);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * Clears and refills the backing list in place, keeping the object the caller passed in; it
     * does not refresh the view, and with a null backing list it does nothing.
     */
    public void setData(List<CommentBean> mCommentListModels) {
        if (commentBeanList!=null){
            commentBeanList.clear();
            commentBeanList.addAll(mCommentListModels);
        }
    }

    /**
     * Caches the four views of a comment row so rebinding skips findViewById.
     */
    public class GroupHolder {
        private ImageView logo;
        private TextView tv_name, tv_time, tv_content;

        public GroupHolder(View convertView) {
            logo = (ImageView) convertView.findViewById(R.id.commentItemImg);
            tv_content = (TextView) convertView.findViewById(R.id.commentItemContent);
            tv_name = (TextView) convertView.findViewById(R.id.commentNickname);
            tv_time = (TextView) convertView.findViewById(R.id.commentItemTime);

        }
    }
    public class ChildHolder{
        private ImageView replyItemImg;
        private TextView tv_name,tv_content,tvLookAll, commentItemTime;
        private View line;
        private RelativeLayout ll_reply;

        public ChildHolder(View itemView){
            line = itemView.findViewById(R.id.line);
            replyItemImg = (ImageView) itemView.findViewById(R.id.commentItemImg);
            ll_reply = (RelativeLayout) itemView.findViewById(R.id.rl_reply_item);
            tv_name = (TextView) itemView.findViewById(R.id.commentNickname);
            tv_content = (TextView) itemView.findViewById(R.id.commentItemContent);
            tvLookAll = (TextView) itemView.findViewById(R.id.tv_look_all);
            commentItemTime = (TextView) itemView.findViewById(R.id.commentItemTime);
        }
    }


}
