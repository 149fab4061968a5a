/*
 * Binds PaymentResponseData items into notification rows, each showing the remark rendered from
 * HTML and its date. set_list replaces the list as a whole and redraws every row.
 */
package com.zenvetec.gama567deepji.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.gama567deepji.R;
import com.zenvetec.gama567deepji.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {
     
    
    private Context mCtx;
     
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    
     
    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx=mCtx;
        this.userList = userList;
    }
     
    /**
     * Keeps the passed list itself, so later edits to that list appear only after another notify
     * call.
     */
    public void set_list(List<PaymentResponseData> r_userList) {
        this.userList = r_userList;
        notifyDataSetChanged();
    }
     
    public interface OnItemClickListener {
        void  onViewClick(int position, String viewName, int value);
    }
     
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    
    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.notification_data, parent,false);
         
        return new UserViewHolder(view,mListener);
    }
    
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        final PaymentResponseData data = userList.get(position);

        // Html.fromHtml turns tags in the remark into styled text, so markup such as bold shows as
        // formatting rather than as raw tags.
        holder.TextRemark.setText(Html.fromHtml(data.getRemark()));
        holder.TextDate.setText(data.getDate());

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return userList.size();
    }
    
    /**
     * Holds the remark and date views, looked up once for each inflated row.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView TextRemark,TextDate;
        
        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
        }
    }
}
