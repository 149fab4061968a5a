/*
 * Binds DashboardGame markets into rows that show the name, a result that blinks while it is
 * non-empty, and a status worked out from the open and close times against the current clock.
 * onBindViewHolder computes a time status for each row and captures it in the play button's click
 * handler, so a tap acts on the state seen at bind time. An open market launches one of two game
 * screens with its name and times, chosen by para. A closed or holiday market vibrates and shows a
 * toast instead.
 */
package com.zenvetec.gama567deepji.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.gama567deepji.MMAPPSGGameStage;
import com.zenvetec.gama567deepji.ZENVETECGameStage;
import com.zenvetec.gama567deepji.R;
import com.zenvetec.gama567deepji.api.api;
import com.zenvetec.gama567deepji.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {


    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    String para=null;
    private api api;

    /**
     * para picks the screen opened on tap. "1" opens ZENVETECGameStage and passes para along; any
     * other value opens MMAPPSGGameStage. It is compared on every tap of an open market, so it
     * must not be null.
     */
    public GReferal(Context mCtx , List<DashboardGame> userList,String para) {
        this.mCtx=mCtx;
        this.userList=userList;
        this.para=para;
    }

    /**
     * Keeps the passed list itself rather than a copy, and notifyDataSetChanged rebinds every
     * visible row because no per-item change is computed.
     */
    public void set_list(List<DashboardGame> r_userList) {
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
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView; the
        // parent is used only for layout parameters.
        View view = inflater.inflate(R.layout.greferal, parent,false);

        // The listener set at this moment is handed to the holder, so a listener set later does
        // not reach holders already created.
        return new UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        final DashboardGame data = userList.get(position);

        holder.TextName.setText(data.getGame_name());
        holder.TextResult.setText(data.getResult());

        // A null or empty result stops any blink a recycled holder was still running. Otherwise
        // the text fades between invisible and fully opaque, 500 ms each way, with no end.
        if (data.getResult() != null && !data.getResult().isEmpty()) {
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the time of the blink with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.TextResult.startAnimation(anim);
        } else {
            holder.TextResult.clearAnimation();
        }

        String timeStatus="";
        // Parsing only hours and minutes puts open, close and now on the same base day, so only
        // the time of day is compared. The window is strict: with open 10:00 and close 12:00,
        // 11:30 gives "1" (running), while exactly 10:00 or 12:00 gives "2" (closed).
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Market status "0" marks a holiday, skips the clock check and leaves timeStatus empty.
        if(!data.getMarket_status().equals("0"))
        {
            try {
                Date open = sdf.parse(data.getOpen_time());
                Date close = sdf.parse(data.getClose_time());

                Calendar cal= Calendar.getInstance();

                // Now is built from unpadded numbers, such as "9:5" for 09:05, and parsed with the
                // same pattern as open and close.
                Date now = sdf.parse(cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE));

                if (now.after(open) && now.before(close)) {
                    timeStatus="1";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                    holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                }else {
                    timeStatus="2";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                    holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                }
            } catch (ParseException e) {
                // If either time fails to parse, timeStatus stays empty, which the tap handler
                // treats like a running market.
                e.printStackTrace();
            }

        }else {
            holder.TextStatus.setText(mCtx.getString(R.string.holiday));
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
        }


        // Copied into an effectively final local so the lambda captures this row's value.
        final String finalTimeStatus = timeStatus;
        holder.play.setOnClickListener(v -> {

            // Each tap re-reads the market status but reuses the time status fixed at bind time
            // instead of checking the clock again.
            if (!data.getMarket_status().equals("0")) {

                if (finalTimeStatus.equals("2")){
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                    // Vibrates for 100 milliseconds.
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(100);
                }
                else {

                    if (para.equals("1")){
                        Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.putExtra("para", para);
                        // NEW_TASK lets the launch go ahead when mCtx is not an Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);

                    }else {
                        Intent intent = new Intent(mCtx, MMAPPSGGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    }


                }

            }
            else
            {
                // Holiday markets give the same vibration and toast as closed ones, in the
                // opposite order.
                Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                vibe.vibrate(100);
                Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();

            }

        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is recycled only for the row at
        // the same position, at the cost of one inflation per distinct position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return userList.size();
    }

    /**
     * Only the name, result, status and play views are looked up; Texttime1, Texttime2, TextChart
     * and close stay null.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView TextName, TextStatus, TextResult,Texttime1,Texttime2;
        public TextView play;
        public ImageView TextChart,close;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);

            TextName = itemView.findViewById(R.id.gamename1);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            play = itemView.findViewById(R.id.playGame);

        }
    }
}
