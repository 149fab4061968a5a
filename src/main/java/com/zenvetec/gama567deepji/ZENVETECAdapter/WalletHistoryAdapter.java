/*
 * Binds PaymentResponseData items into wallet-history rows showing the remark, the date and time
 * joined together, and a signed amount coloured by transaction type. set_list swaps the whole list
 * and redraws every row.
 */
package com.zenvetec.gama567deepji.ZENVETECAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.gama567deepji.R;
import com.zenvetec.gama567deepji.api.api;
import com.zenvetec.gama567deepji.model.PaymentResponseData;

import java.util.List;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {
     
    
    private Context mCtx;
     
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    private api api;
    
     
    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx=mCtx;
        this.userList = userList;
    }
     
    /**
     * Keeps the passed list itself and rebinds every row.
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
        View view = inflater.inflate(R.layout.wallet_data, parent,false);
         
        return new UserViewHolder(view,mListener);
    }
    
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        final PaymentResponseData data = userList.get(position);

        holder.TextRemark.setText(data.getRemark());
        // Date and time are joined with " , ", so date D and time T show as "D , T".
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        // A null or empty type leaves the amount view empty.
        if (!TextUtils.isEmpty(data.getType())) {

         // Only an exact, case-sensitive "received" gets a plus sign and the credit colour. Every
         // other type gets a minus and the layout's text colour.
         if (data.getType().equals("received")) {
            // With amount 50, a received row shows "+ 50" in the credit colour and any other type
            // shows "- 50"; the space after the sign is part of the text.
            holder.TextAmount.setText("+ "+data.getAmount());
            holder.TextAmount.setTextColor(Color.parseColor("#349738"));
         }else {
            holder.TextAmount.setText("- "+data.getAmount());
            // Resetting to the stored colours matters because a recycled holder may still carry
            // the credit colour from an earlier row.
            holder.TextAmount.setTextColor(holder.amountColours);
         }
         
        } else {
            holder.TextAmount.setText("");
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list is replaced.
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are recycled only for the same position.
        return position;
    }
    
    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return userList.size();
    }
    
    class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView TextRemark,TextDate,TextAmount;
        // The layout's own colours for the amount, for rows that are not credits.
        public final ColorStateList amountColours;
        
         
        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
            // Captured before any bind changes the colour, so it holds the inflated layout's
            // colours.
            amountColours = TextAmount.getTextColors();
        }
    }
}
