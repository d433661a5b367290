/*
 * Shows each string of the given list as one row and reports a click to the listener with the
 * row's position and text. The list is held by reference, so changes to it appear only after the
 * owner calls a notify method.
 */
package com.brinovan.cup.health.hainan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovan.cup.health.hainan.R;

import java.util.List;

/**
 * 环境选择列表：每行一个环境名，点击回调位置与名称
 */
public class DevelopmentSelectAdapter extends RecyclerView.Adapter<DevelopmentSelectAdapter.ViewHolder> {
    private final Context context;
    private final List<String> list;
    private final OnItemListener onItemListener;

    public DevelopmentSelectAdapter(Context context, List<String> list, OnItemListener onItemListener) {
        this.context = context;
        this.list = list;
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, or this cast throws ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.development_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String content = list.get(position);
        holder.name.setText(content);
        // The position is read at click time because rows can move after binding, and it is
        // RecyclerView.NO_POSITION (-1) while a row is being removed. content is the text captured
        // at bind time.
        holder.name.setOnClickListener(v -> onItemListener.OnItemClickKindListener(holder.getAdapterPosition(), content));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }

    public interface OnItemListener {
        void OnItemClickKindListener(int position, String content);
    }
}
