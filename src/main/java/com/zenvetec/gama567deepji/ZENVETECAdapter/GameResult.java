/*
 * Binds DashboardGameResult items into chart rows of a date plus three values. The first and third
 * values are shown one character per line. The middle value is shown as it is and turned red when
 * it is one of twenty listed pairs. set_list swaps the whole list and redraws every row.
 */
package com.zenvetec.gama567deepji.ZENVETECAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.gama567deepji.R;
import com.zenvetec.gama567deepji.api.api;
import com.zenvetec.gama567deepji.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {
     
    
    private Context mCtx;
     
    private List<DashboardGameResult> userList;
    private OnItemClickListener mListener;  
    private api api;

    String ins;
    
     
    public GameResult(Context mCtx,List<DashboardGameResult> userList,String ins) {
        this.mCtx=mCtx;  
        this.userList = userList;
        this.ins = ins;
    }
     
    /**
     * Keeps the passed list itself and rebinds every row.
     */
    public void set_list(List<DashboardGameResult> r_userList) {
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
        View view = inflater.inflate(R.layout.chart_new, parent,false);
         
        return new UserViewHolder(view,mListener);
    }
    
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        final DashboardGameResult data = userList.get(position);

        // Both strings are split before their emptiness checks, so getOne() and getThree() must be
        // non-null even when empty.
        String[] oneDigits = data.getOne().split("");
        String[] threeDigits = data.getThree().split("");

        holder.TextDate.setText(data.getDate());
        // A non-empty value needs at least three pieces after splitting. The first three are
        // stacked one per line, and any later ones are not shown.
        if (!TextUtils.isEmpty(data.getOne())) {
            holder.Textone.setText(oneDigits[0]+"\n"+oneDigits[1]+"\n"+oneDigits[2]);
        } else {
            holder.Textone.setText("");
        }
        if (!TextUtils.isEmpty(data.getThree())){
            holder.Textthree.setText(threeDigits[0]+"\n"+threeDigits[1]+"\n"+threeDigits[2]);
        } else {
            holder.Textthree.setText("");
        }
        if (!TextUtils.isEmpty(data.getTwo())){
          holder.Texttwo.setText(data.getTwo());
          // The match is on exact text, so a single digit such as "5", or a value with spaces,
          // keeps the layout colour.
          String number=data.getTwo();
         // This matches pairs whose two digits are equal (00 to 99), or whose second digit is the
         // first plus five modulo ten (05, 16, 27 … 94). Any other value gets the layout's text
         // colour back, as the holder may have shown a listed pair before.
         if (number.equals("05") || number.equals("16") || number.equals("27") || number.equals("38") || number.equals("49") ||
         number.equals("50") || number.equals("61") || number.equals("72") || number.equals("83") || number.equals("94") ||
         number.equals("00") || number.equals("11")  || number.equals("22") || number.equals("33")  || number.equals("44") ||
         number.equals("55") || number.equals("66") || number.equals("77") || number.equals("88")  || number.equals("99")) {

         holder.Texttwo.setTextColor(Color.parseColor("#D81010"));

         } else {
             holder.Texttwo.setTextColor(holder.twoColours);
         }
        } else {
            holder.Texttwo.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return userList.size();
    }

    /**
     * ImageViews is never looked up and stays null.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView TextDate,Textone, Texttwo, Textthree;
        public ImageView ImageViews;
        // The layout's own colours for the middle value, for rows that are not coloured.
        public final ColorStateList twoColours;
         
        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            
            TextDate = itemView.findViewById(R.id.date);
            Textone = itemView.findViewById(R.id.one);
            Texttwo = itemView.findViewById(R.id.two);
            Textthree = itemView.findViewById(R.id.three);
            // Read in the constructor, before any bind recolours the view, so it holds the
            // inflated layout's colours.
            twoColours = Texttwo.getTextColors();
        }
    }
}
