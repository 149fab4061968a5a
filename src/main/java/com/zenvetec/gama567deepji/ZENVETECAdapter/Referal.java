/*
 * Binds DashboardGame markets into rows showing the name, the result and a status derived from the
 * close time alone, so a market counts as running from midnight until it closes. One shared
 * TextToSpeech engine, created on the first bind and released in onDetachedFromRecyclerView,
 * speaks a closed notice; ttsReady and closedNoticePending carry requests made before the engine
 * is ready. The play button opens ZENVETECGameStage for a running market and otherwise vibrates,
 * toasts and speaks. The clock button opens a dialog that repeats the market's times and the same
 * running or closed check.
 */
package com.zenvetec.gama567deepji.ZENVETECAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.gama567deepji.ZENVETECGameStage;
import com.zenvetec.gama567deepji.R;
import com.zenvetec.gama567deepji.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {


    private Context mCtx;
    private Activity activity;
    private List<DashboardGame> userList;

    private OnItemClickListener mListener;
    String playMode;

    TextToSpeech textToSpeech;
    // Set once the engine has initialised; a closed notice asked for before that waits for it.
    boolean ttsReady, closedNoticePending;

    public Referal(Activity activity, Context mCtx, List<DashboardGame> userList, String playMode) {
        // activity is used only for the timing dialog; mCtx handles inflation, toasts, vibration
        // and launches. playMode decides whether the play button reacts at all.
        this.activity = activity;
        this.mCtx = mCtx;
        this.userList = userList;
        this.playMode = playMode;
        
    }


    /**
     * Keeps the passed list itself and rebinds every row, so each closed market that is rebound
     * speaks the notice again.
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
        View view = inflater.inflate(R.layout.referal, parent,false);

        return new UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        final DashboardGame data = userList.get(position);

        holder.TextName.setText(data.getGame_name());
        // The raw status code is shown first and is overwritten below in every branch except a
        // parse failure.
        holder.TextStatus.setText(data.getMarket_status());
        holder.TextResult.setText(data.getResult());
        
        // One engine serves every bind until the adapter leaves its list. UK English is set, and a
        // waiting closed notice spoken, only after the engine reports successful initialisation;
        // on ERROR the engine is left as created.
        if (textToSpeech == null) {
            textToSpeech=new TextToSpeech(mCtx.getApplicationContext(), status -> {
                if (status == TextToSpeech.ERROR)
                {
                    return;
                }
                textToSpeech.setLanguage(Locale.UK);
                ttsReady = true;
                if (closedNoticePending) {
                    closedNoticePending = false;
                    textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);
                }
            });
        }

        String timeStatus="";
        // Only the close time matters here. With close 15:00, a bind at 14:59 shows running with
        // status "1", while 15:00 or later shows closed with status "2". Both values parse onto
        // the same base day, so only the time of day is compared.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if(!data.getMarket_status().equals("0"))
        {
                        
            try {
               
                Date close = sdf.parse(data.getClose_time());

                Calendar cal= Calendar.getInstance();

                // Now is rebuilt from unpadded hour and minute numbers and parsed with the same
                // pattern as the close time.
                Date now = sdf.parse(cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE));

                if (now.before(close)) {
                    timeStatus="1";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                    holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                }else {
                    timeStatus="2";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                    holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                    
                    // Each closed bind speaks with QUEUE_FLUSH, so when several closed rows bind
                    // one after another only the last notice plays out. Before the engine is ready
                    // a single flag is set, so any number of closed binds yield one notice once it
                    // starts.
                    if (ttsReady) {
                        textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        closedNoticePending = true;
                    }
                    
                }
            } catch (ParseException e) {
                // A close time that fails to parse leaves timeStatus empty, and a tap then treats
                // the market as running and launches it.
                e.printStackTrace();
            }

        }else {

            holder.TextStatus.setText(mCtx.getString(R.string.holiday));
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
            
        }

           

           // The bind-time status is captured for the click handler, so taps do not check the
           // clock again.
           final String finalTimeStatus = timeStatus;
           holder.play.setOnClickListener(v -> {
            

            // Taps do nothing unless the adapter was built with playMode equal to "0".
            if(playMode.equals("0")) {

                if (!data.getMarket_status().equals("0")) {

                    if (finalTimeStatus.equals("2")) {
                                               
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(100);
                        


                        Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                        // Closed taps speak straight away with QUEUE_FLUSH, cutting off any notice
                        // still playing.
                        textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);
                    }
                    else {
                        
                            Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                            intent.putExtra("gamename", data.getGame_name());
                            intent.putExtra("opentime", data.getOpen_time());
                            intent.putExtra("closetime", data.getClose_time());
                            // This adapter always passes para "0".
                            intent.putExtra("para", "0");
                            // NEW_TASK lets the launch go ahead when mCtx is not an Activity
                            // context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(intent);
                        
                    }

                } else {
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(100);
                    // Holiday taps show the market-off toast but speak the same closed notice as a
                    // closed market.
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_off), Toast.LENGTH_SHORT).show();
                    textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);

                }

            }

        });
        
        // The clock button works in every playMode and for any market status.
        holder.clock.setOnClickListener(v -> {
            
            showGameTimeDialog(data);
        
      });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The engine is released with the list; a later bind makes a new one.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
            ttsReady = false;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list is replaced.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A view type per position keeps each recycled holder tied to one row position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return userList.size();

    }

    /**
     * TextTime1, TextTime2 and TextChart are never looked up and stay null; play and clock are
     * layouts used as buttons.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView TextName, TextStatus, TextResult,TextTime1,TextTime2;
        public LinearLayout TextChart,play,clock;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);

            TextName = itemView.findViewById(R.id.gamename1);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            play = itemView.findViewById(R.id.play);
            clock = itemView.findViewById(R.id.clock);

        }
    }
    
    /**
     * Builds a new dialog on every call from the market's fields and the current clock.
     */
    private void showGameTimeDialog(DashboardGame data) {
    
        // Safety check - ensure activity is valid
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
    
        // A Dialog needs an Activity's window, which is why activity is used here rather than
        // mCtx.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_game_status);
        dialog.setCancelable(true);
    
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDay = dialog.findViewById(R.id.txtDay);
        TextView txtStatus = dialog.findViewById(R.id.txtStatus);
    
        TextView txtOpenResult = dialog.findViewById(R.id.txtOpenResultTime);
        TextView txtOpenBid = dialog.findViewById(R.id.txtOpenBidTime);
    
        TextView txtCloseResult = dialog.findViewById(R.id.txtCloseResultTime);
        TextView txtCloseBid = dialog.findViewById(R.id.txtCloseBidTime);
    
        View btnOk = dialog.findViewById(R.id.btnOk);
    
        txtTitle.setText(data.getGame_name());
        // EEEE gives today's full weekday name in the default locale, such as Monday in English.
        txtDay.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date()));
    
        // The result and bid rows both show the same open time, and likewise the same close time.
        txtOpenResult.setText(data.getOpen_time());
        txtOpenBid.setText(data.getOpen_time());
    
        txtCloseResult.setText(data.getClose_time());
        txtCloseBid.setText(data.getClose_time());
    
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Repeats the bind's close-time-only rule, but catches any exception; after a failure the
        // status text stays as the layout defines it.
        if (!data.getMarket_status().equals("0")) {
    
            try {
                
                Date close = sdf.parse(data.getClose_time());
    
                Calendar cal = Calendar.getInstance();
                Date now = sdf.parse(cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));
    
                if (now.before(close)) {
                    txtStatus.setText(activity.getString(R.string.market_running));
                    
                    txtStatus.setTextColor(Color.parseColor("#088E0C"));
    
                } else {
                    txtStatus.setText(activity.getString(R.string.market_close));
                    
                    txtStatus.setTextColor(Color.parseColor("#971307"));
    
                }
    
            } catch (Exception e) {
                e.printStackTrace();
            }
    
        } else {
            txtStatus.setText(activity.getString(R.string.holiday));
            
            txtStatus.setTextColor(Color.parseColor("#BD2014"));
    
        }
    
        // OK only dismisses; setCancelable(true) also lets the back button close the dialog.
        btnOk.setOnClickListener(v -> dialog.dismiss());
    
        dialog.show();
    
        // The window is adjusted after show(). A transparent window lets the layout's own background
        // show, and the width fills the screen.
        if (dialog.getWindow() != null) {
            
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            
            dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        
        }
    }
                
}
