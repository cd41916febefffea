/*
 * Renders HeadTaskBeen items as sliding cards showing title, project name and a price with a plus
 * sign. Items live in ArrayAdapter's own storage. getView reads them by position and fills a
 * holder cached in each row's tag. setListener stores a TaskCardListener for card clicks.
 */
package com.brivania.help_cat.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.model.HeadTaskBeen;

public class TaskCardAdapter extends ArrayAdapter<HeadTaskBeen> {

    private TaskCardListener listener;

    public interface TaskCardListener {
        void onCardClick(HeadTaskBeen data, int position);
    }

    public void setListener(TaskCardListener listener) {
        this.listener = listener;
    }

    public TaskCardAdapter(Context context) {
        // ArrayAdapter uses this layout id only in its own getView. That method is overridden
        // here, and the rows are inflated directly.
        super(context, R.layout.item_sliding_card);
    }

    private class TaskCardHolder{
        RatingBar ratingBar;
        TextView moneyView;
        TextView titleView;
        TextView projectView;
        TextView priceView;
        LinearLayout container;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The item is read from ArrayAdapter's storage, so the position must be within getCount.
        HeadTaskBeen data = getItem(position);
        TaskCardHolder holder;
        if (convertView == null) {
           convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sliding_card, null);
            holder = new TaskCardHolder();
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.projectView = convertView.findViewById(R.id.tvProjectName);
            holder.priceView = convertView.findViewById(R.id.tvSinglePrice);
            convertView.setTag(holder);
        } else {
            holder = (TaskCardHolder) convertView.getTag();
        }
        // Concatenating with "" passes a null title as the text "null" instead of null.
        holder.titleView.setText(data.getTitle() + "");
        holder.projectView.setText(data.getProjectName());
        // Example: a single price of 5 is shown as "+5" followed by the currency character.
        holder.priceView.setText("+" + data.getSinglePrice() + "元");
        return convertView;
    }
}
