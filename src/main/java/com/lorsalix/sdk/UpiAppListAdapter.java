/*
 * Adapts a list of PaymentOptions to a RecyclerView: onCreateViewHolder inflates a row layout,
 * onBindViewHolder fills its icon and name, and a tap calls the supplied listener with the row's
 * position. The caller maps that position back into the same list to learn which app was chosen.
 */
package com.lorsalix.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per UPI app, with its icon and name; a tap on a row reports that row's position.
 */
public class UpiAppListAdapter extends RecyclerView.Adapter<UpiAppListAdapter.ViewHolder> {

    public interface UpiAppListAdapterListener {
        void onUpiAppClick(int position);
    }

    /**
     * Kept by reference, so getItemCount and binding always read the caller's list as it is at
     * that moment.
     */
    private final List<PaymentOptions> paymentOptions;
    private final UpiAppListAdapterListener listener;

    public UpiAppListAdapter(List<PaymentOptions> paymentOptions, UpiAppListAdapterListener listener) {
        this.paymentOptions = paymentOptions;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gk_layout_upi_app_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentOptions option = paymentOptions.get(position);
        holder.icon.setImageResource(option.getIcon());
        holder.name.setText(option.getName());
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // right after rows move; it is RecyclerView.NO_POSITION (-1) if the row has left the
        // adapter.
        holder.itemView.setOnClickListener(v -> listener.onUpiAppClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return paymentOptions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.upi_app_icon);
            name = itemView.findViewById(R.id.upi_app_name);
        }
    }
}
