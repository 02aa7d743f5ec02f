/*
 * Alarm editing screen: three pickers set the hour, minute and AM/PM, a seek bar sets the volume,
 * and two labels show the repeat days and the chosen music, all filled in from the hosting
 * AlarmSettingMainActivity. Picker listeners write each choice into timeSetting. Its on code holds
 * the hour text, its off code the minute text, and its enabled flag means AM. Tapping confirm
 * resolves the source string and, when a playlist is chosen, passes its URI to
 * device.browseQueueItem and saves from that callback. saveAlarm turns the picked time into the
 * next matching moment and sends it with sendDeviceCommand. Changes made on other pages reach
 * update through PlayerEventNotifier.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.request.KeyValueItem;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.display.PlayerEvent;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.display.PlayerEventType;
import com.galsaza.view.alarm.format.AlarmTimeUtils;
import com.galsaza.view.alarm.model.AlarmConfig;
import com.galsaza.view.alarm.model.AlarmKey;
import com.galsaza.view.alarm.model.WeekRepeat;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playlist.info.b;

public final class AlarmPickerFragment extends Fragment
                                implements View.OnClickListener, Observer{
    /**
     * The layout is inflated once and kept across view re-creation; update ignores events while
     * this is still null.
     */
    private  View rootView = null; 
    private PickerScrollView ampmPicker, hourPicker, minutePicker;
    private Button saveButton;    
    private TextView confirmText;
    private RelativeLayout musicLayout,deviceLayout;
    private SeekBar volumeSeekBar;    
    TextView volumeText;
    private TextView sourceLabel;
    TextView musicText;
    /**
     * Picker contents: two AM/PM labels, hours "1" to "12" and minutes "00" to "59".
     */
    private List<AlarmKey> ampmItems, hourItems, minuteItems;
    /**
     * Current picked time, read by saveAlarm: the on code is the hour text, the off code is the
     * minute text, and enabled is true for AM.
     */
    AlarmConfig timeSetting;
    /**
     * Created with the fragment; it runs the save timeout and the label updates posted from
     * update.
     */
    Handler handler = new Handler();
    String amText = null;
    private String pmText = null;
    /**
     * When true, confirming may keep the existing alarm source without a new playlist choice; set
     * through setUseDefaultSource.
     */
    private boolean useDefaultSource = false;

    /**
     * Posted 12 seconds after a save starts, to hide the progress dialog unless a result callback
     * removes it first.
     */
    Runnable timeoutRunnable = new SaveTimeoutRunnable(this);

    @Override

    public View onCreateView(android.view.LayoutInflater inflater,
    		ViewGroup container, Bundle savedInstanceState)
    {
    	// Later calls detach the kept view from its old parent, because Android will not add a
    	// view that already has a parent.
    	if (rootView == null) {
    		rootView = inflater.inflate(R.layout.frag_alarm_picker_layout, null);    		
		} else {
			ViewGroup rootParent = ((ViewGroup) rootView.getParent());
			if (rootParent != null) {
				rootParent.removeView(rootView);
			}
		}
    	
    	amText = WAApplication.instance.getString(R.string.alarm_am);
    	pmText = WAApplication.instance.getString(R.string.alarm_pm);
    	
    	ampmPicker = (PickerScrollView) rootView.findViewById(R.id.pickerscrlllview);
        hourPicker = (PickerScrollView) rootView.findViewById(R.id.pickerscrlllview1);
        minutePicker = (PickerScrollView) rootView.findViewById(R.id.pickerscrlllview2);
     	
        // 设定完成闹钟时间
        confirmText = (TextView) rootView.findViewById(R.id.set_alarm_achieve);   
        // 点击进入选择音频来源
        musicLayout = (RelativeLayout) rootView.findViewById(R.id.relative_music);
        // 点击进入闹钟重复设置
        deviceLayout = (RelativeLayout) rootView.findViewById(R.id.relative_pinglu);
        volumeText = (TextView) rootView.findViewById(R.id.alarm_volume_text);
        volumeSeekBar = (SeekBar) rootView.findViewById(R.id.vdevice_select_volseeker1);
        saveButton =  (Button) rootView.findViewById(R.id.quite_set_alarm);
        // 显示闹钟重复周期
        sourceLabel = (TextView) rootView.findViewById(R.id.choos_music_text1);
        // 显示闹钟音源名称
        musicText = (TextView) rootView.findViewById(R.id.choos_music_text);
        
        ampmPicker.setVisibility(View.VISIBLE);
        
        // Set all listener
		confirmText.setOnClickListener(this);
		musicLayout.setOnClickListener(this);
		deviceLayout.setOnClickListener(this);				
		
		// RootTouchListener consumes every touch on the root, so the touch is not handed on.
		rootView.setOnTouchListener(new RootTouchListener(this));
		
		ampmPicker.setOnSelectListener(new AmPmSelectListener(this));

		hourPicker.setOnSelectListener(new HourSelectListener(this));

        minutePicker.setOnSelectListener(new MinuteSelectListener(this));
		
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		  
		saveButton.setOnClickListener(new PopBackClickListener(this));
        
    	//初始化时间选择列表
		ampmItems = new ArrayList<AlarmKey>();
        hourItems = new ArrayList<AlarmKey>();
        minuteItems = new ArrayList<AlarmKey>();
        this.timeSetting = new AlarmConfig();
        for(int i=1;i<=12;i++){
            hourItems.add(new AlarmKey(String.valueOf(i)));
        }
        for(int i=0;i<60;i++){
            // Minutes below 10 get a leading zero, so index i holds minute i; for example, index 5
            // is "05". The stored-time code below relies on this when it selects by the parsed
            // minute.
            if (i < 10 && i >= 0) {
                minuteItems.add(new AlarmKey("0" + String.valueOf(i)));
            } else {
                minuteItems.add(new AlarmKey(String.valueOf(i)));
            }
        }
        
        ampmItems.add(new AlarmKey(amText));
        ampmItems.add(new AlarmKey(pmText));

        ampmPicker.setData(ampmItems);
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);
        // The middle items are the defaults: PM (index 1), hour "7" (index 6) and minute "30"
        // (index 30). A stored time that parses overrides them.
        ampmPicker.setSelected(ampmItems.size()/2);
        hourPicker.setSelected(hourItems.size()/2);
        minutePicker.setSelected(minuteItems.size()/2);
        
        // The host must be AlarmSettingMainActivity; otherwise the cast throws.
        AlarmSettingMainActivity alarmSettingMain =  (AlarmSettingMainActivity) getActivity();
        
        org.teleal.cling.support.alarm.model.a_2 alarmInfo = alarmSettingMain.getAlarmInfo();        
        
        // Any failure while filling the views from the stored alarm is caught and shown as a
        // message, and the view is still returned with the defaults.
        try{
	        AlarmSettingMainActivity asm = (AlarmSettingMainActivity)getActivity();
	        // 设置闹钟重复周期
	    	this.sourceLabel.setText(formatRepeat(asm.weekRepeat));
	    	// 设置闹钟音量
	    	int volume = getVolume(alarmInfo);
	        // The volume from getVolume is shown both as a percentage label and as the seek bar
	        // position.
	        volumeText.setText(volume + "%");
	        volumeSeekBar.setProgress(volume);
	        // 设置闹钟音源名称
	        String stationName = alarmInfo.e();
	        // 显示处理后得名字; once music is chosen on the music pages, its name shows instead
	        KeyValueItem chosen = asm.getSelectedItem();
	        // "clock_" followed by one digit is removed wherever it appears in the name; for
	        // example, "clock_2News" shows as "News".
	        musicText.setText(chosen != null ? chosen.getTag() : stationName.replaceAll("clock_\\d", ""));
	        String time = alarmInfo.c();
	        
	        
	        // The time text must contain a space and a colon, and only the piece after the first
	        // space is used. For example, "x 07:05" gives hour "07" and minute "05".
	        if (time != null && time.contains(" ") && time.contains(":")) {
				time = time.split(" ")[1];
				String hour = time.split(":")[0];
				// A one-digit hour such as "7" is stored as "07", the same form HourSelectListener
				// produces.
				if (hour.length() == 2) {
					timeSetting.setOnCode(hour);
				} else {
					timeSetting.setOnCode("0" + hour);
				}
				
				// Hours from 12 select PM and map to the 12-hour index, e.g. "15" gives index 2
				// (hour 3), "00" and "12" index 11. The enabled flag is false for PM and true for AM.
				if (Integer.parseInt(hour) >= 12) {
					ampmPicker.setSelected(1);
					hourPicker.setSelected((Integer.parseInt(hour) + 11) % 12);
					timeSetting.setEnabled(false);
					// The PM hour is stored minus 12 and without padding, so "15" becomes "3".
					// saveAlarm adds the 12 back because enabled is false.
					timeSetting.setOnCode((Integer.parseInt(hour) - 12) + "");
				} else {
					hourPicker.setSelected((Integer.parseInt(hour) + 11) % 12);
					ampmPicker.setSelected(0);
				}
				
				String min = time.split(":")[1];
                // The minute is stored without its leading zero ("05" becomes "5"), and its value
                // doubles as the minute picker index.
                timeSetting.setOffCode("" + Integer.parseInt(min));
				minutePicker.setSelected(Integer.parseInt(min));

			}
        }catch(Exception e){
            e.printStackTrace();
            WAApplication.instance.showMessage(null," 设置失败："  );
        }     

        return rootView;
    };
    
    @Override
    public void onClick(View v) {
    	AlarmSettingMainActivity activity = (AlarmSettingMainActivity)getActivity();
    	// 保存闹钟设置
        if(v == confirmText){
        	 // A pending timeout from an earlier attempt is cancelled before a new save starts.
        	 handler.removeCallbacks(this.timeoutRunnable);
             String errMsg = WAApplication.instance.getString(R.string.msg_alarm_setting_failure);
             AlarmSettingMainActivity alarmSettingMain = (AlarmSettingMainActivity) getActivity();
             KeyValueItem playlistSelected = alarmSettingMain.getSelectedItem();              
             String sourceName = alarmSettingMain.getSourceName(); 
             String source = null;
             // With useDefaultSource, a chosen item gives sourceName plus its tag; with no chosen
             // item, the value from the existing alarm info is kept. Without useDefaultSource, an
             // item is required, so the tip is shown and nothing is saved when none is chosen.
             if (useDefaultSource) {
            	 if (playlistSelected != null) {
                     source = sourceName + playlistSelected.getTag();
                 } else {
                	 org.teleal.cling.support.alarm.model.a_2 alarmInfo = alarmSettingMain.getAlarmInfo();
                	 source = alarmInfo.e();
                 }
			} else {
				if (playlistSelected == null) {
	                 String tips = WAApplication.instance.getString(R.string.msg_alarm_playlist_unchecked);
	                 WAApplication.instance.showMessage(getActivity(), tips);
	                 return;
	             }
	             source = sourceName + playlistSelected.getTag();
			}
            
             // Only two item keys produce a playlist URI. A key equal to
             // org.teleal.cling.support.c.a.e.a_2.d builds it from the item label and its value
             // list. "MyFavouriteQueue" wraps its AlbumInfo value in a one-item list. Any other
             // key leaves the URI null.
             String playlistUri = null;
             String playlistType = playlistSelected != null? playlistSelected.getKey():null;
             if(playlistType != null){
            	 if (playlistType.equals(org.teleal.cling.support.c.a.e.a_2.d)) {
                     String playlistName = playlistSelected.getLabel();
                     if (playlistSelected.getValue() != null) {
                         List playlists = (List) playlistSelected.getValue();
                         playlistUri = org.teleal.cling.support.c.a.l.a(new b(source, org.teleal.cling.support.c.a.e.a_2.d, playlistName), playlists);
                     }
                 } else if (playlistType.equals("MyFavouriteQueue")) {
                     Object tempObj = playlistSelected.getValue();
                     if(tempObj instanceof AlbumInfo){
                         AlbumInfo albumInfo = (AlbumInfo)tempObj; 
                         List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
                         albumList.add(albumInfo);
                         playlistUri = org.teleal.cling.support.c.a.l.b(new b(source, "MyFavouriteQueue", albumInfo.name), albumList);
                     }                     
                 }
             }
             
             PlayQueueManager device = AlarmSettingMainActivity.getPlayQueueManager();
             // Progress stays visible until a callback finishes or the 12-second timeout hides it.
             handler.postDelayed(this.timeoutRunnable,12000);
             WAApplication.instance.showProgress(getActivity(), true, WAApplication.instance.getString(R.string.pleasewait));
         	try {
         		// With the default source and no playlist URI, the alarm is saved at once.
         		// Otherwise RetryAlarmCallback calls saveAlarm only after browseQueueItem
         		// succeeds.
         		if (useDefaultSource) {
         			if (playlistUri == null) {
        				this.saveAlarm(device, sourceName, source, errMsg);
        			} else {
        				device.browseQueueItem(
        						playlistUri, new RetryAlarmCallback(this, device, sourceName, source, errMsg));
        			}
				} else {
					device.browseQueueItem(playlistUri, new RetryAlarmCallback(this, device, sourceName, source, errMsg));
				}
			} catch (Exception e) {
				WAApplication.instance.showMessage(getActivity(), errMsg);
	            WAApplication.instance.showProgress(getActivity(), false, null);
				FragmentActivity as = getActivity();
				if (as != null) {
					FragmentManager fm = as.getSupportFragmentManager();
					if(fm != null){
						fm.popBackStack();
					}
				}
				PlayerEventNotifier.getInstance().notifyAlarmMain();
			}
        }
        // 点击选择闹钟源, 跳转界面
        else if(v == musicLayout){
        	FragmentNavigator.showFragment(activity, R.id.frag_alarm_main, new MusicMenuFragment(), true);
        }
        else if(v == deviceLayout){
            RepeatRateFragment newFrag = new RepeatRateFragment();
            WeekRepeat repeat = activity.weekRepeat;
            // The repeat page starts from the activity's current WeekRepeat, passed across as its
            // key string.
            newFrag.alarmConfig.parseDays(repeat.toKeyString());
        	FragmentNavigator.showFragment(activity, R.id.frag_alarm_main, newFrag, true);

        }        
    }
    
    /**
     * Builds the repeat label. A dirty WeekRepeat gives the once text. A key string holding only
     * '1', ':' and spaces gives the everyday text; for example, "1:1:1" reduces to an empty
     * string. Otherwise the alarm_rate_weeks name of each enabled day index is joined with commas.
     */
    public static String formatRepeat(WeekRepeat repeat) {
        StringBuffer sb = new StringBuffer();
        if (repeat.isDirty()) {
            sb.append(WAApplication.instance.getString(R.string.alarm_once));
        } else {
        	boolean all = repeat.toKeyString().replaceAll("1", "").replaceAll(":", "")
        			.trim().length() == 0;
            if (all) {
                sb.append(WAApplication.instance
                        .getString(R.string.alarm_everyday));
            } else {
                String[] rates = WAApplication.instance.getResources()
                        .getStringArray(R.array.alarm_rate_weeks);
                for (int i = 0; i < rates.length; i++) {
                    if (repeat.isDayEnabled(i)) {
                        sb.append(rates[i] + ",");
                    }
                }
                // This drops the comma after the last day, so "Mon,Wed," becomes "Mon,Wed".
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }
    
    /**
     * Builds the alarm request from the current picks and sends it with sendDeviceCommand;
     * AlarmResultCallback then ends the progress and pops the page. It is called directly from
     * onClick, or from RetryAlarmCallback after a queue browse.
     */
    final void saveAlarm(PlayQueueManager device, String sourceName, String source, String errMsg) {
    	AlarmSettingMainActivity alarmSettingActivity = (AlarmSettingMainActivity)getActivity();
        org.teleal.cling.support.d.a.a.a_2 alarmInfo = new org.teleal.cling.support.d.a.a.a_2();        
        alarmInfo.a(sourceName);
        alarmInfo.a(org.teleal.cling.support.d.a.a.c.PlayQueue);
        int volume = volumeSeekBar.getProgress();
        // A volume of 0 is replaced by 50.
        if (volume == 0) {
            volume = 50;
        }
        alarmInfo.a(volume);
        alarmInfo.a(org.teleal.cling.support.d.a.a.b.Enable);
        String uri = source;
        alarmInfo.d(uri);
        WeekRepeat reapeat = alarmSettingActivity.weekRepeat;
        // A dirty repeat is sent as Once, anything else as EveryDay, and the day key string is
        // sent either way.
        if (reapeat.isDirty()) {
            alarmInfo.a(org.teleal.cling.support.d.a.a.d.Once);
        } else {
            alarmInfo.a(org.teleal.cling.support.d.a.a.d.EveryDay);
        }
        alarmInfo.c(reapeat.toKeyString());
        
          AlarmConfig ac= timeSetting ;
          AlarmTimeUtils util = new AlarmTimeUtils();
          boolean pm = ac.isEnabled();//am=true pm =false
          int hour = Integer.parseInt(ac.getOnCode()) % 12;
          int min = Integer.parseInt(ac.getOffCode());
          Calendar current = Calendar.getInstance();
          int currentHour = current.get(Calendar.HOUR_OF_DAY);
          int currentMin = current.get(Calendar.MINUTE);
          // The hour 12 counts as 0, then PM adds 12, e.g. 3 PM becomes 15, 12 AM 0 and 12 PM 12.
          if(!pm){
              hour +=12;
          }   
          Calendar ret = current;
          // Seconds are zeroed so the sent time always ends in :00.
          ret.set(Calendar.SECOND,0);
          // When it is morning now, an AM pick earlier than now moves to tomorrow (06:00 picked at
          // 09:30), while a PM pick stays today. When it is afternoon now, an AM pick always moves
          // to tomorrow, and a PM pick moves only if it has already passed (14:10 picked at
          // 14:20). Note that pm is true for AM.
          if(ret.get(Calendar.AM_PM)==Calendar.AM){//am
              if(pm){
                  if(currentHour>hour){//后一天
                      ret.add(Calendar.DAY_OF_MONTH, 1);
                  }else if(currentHour==hour&&currentMin>min){
                      ret.add(Calendar.DAY_OF_MONTH, 1);
                  }
              }
              ret.set(Calendar.HOUR_OF_DAY, hour);
              ret.set(Calendar.MINUTE, min);
          }else{//pm
              if(pm){
                  ret.add(Calendar.DAY_OF_MONTH, 1);
              }else if(currentHour>hour){
                  ret.add(Calendar.DAY_OF_MONTH, 1);
              }else if(currentHour==hour&&currentMin>min){
                  ret.add(Calendar.DAY_OF_MONTH, 1);
              }
              ret.set(Calendar.HOUR_OF_DAY, hour);
              ret.set(Calendar.MINUTE, min);               
          }
          // Subtracting the zone and DST offsets shifts the instant so that the format below, in
          // the same default zone, prints UTC wall time. For example, at UTC+8 a 07:00 alarm is
          // sent as 23:00 of the previous day.
          ret.add(Calendar.MILLISECOND, -(ret.get(Calendar.ZONE_OFFSET)+ret.get(Calendar.DST_OFFSET)));
          Date date = ret.getTime();
        
        String dateTmpStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        alarmInfo.b(dateTmpStr);
        
        // Without a device no callback will run, so the timeout is cancelled and the failure is
        // shown here.
        if (device != null) {
            device.sendDeviceCommand(alarmInfo, new AlarmResultCallback(this, errMsg));
        } else {
            handler.removeCallbacks(this.timeoutRunnable);
            WAApplication.instance.showMessage(getActivity(), errMsg);
            WAApplication.instance.showProgress(getActivity(), false, null);
        }
    }

    /**
     * Called for every PlayerEventNotifier event between onCreate and onDestroy; only alarm
     * context changes are handled. A WeekRepeat payload refreshes the repeat label within this
     * call, while a KeyValueItem payload is posted to handler through PickerLabelUpdater.
     */
    @Override
    public void update(Observable observable, final Object data) {
        if( data instanceof PlayerEvent) {
            PlayerEvent e = (PlayerEvent)data;
            // Events that arrive before the view exists are ignored.
            if(rootView == null){
            	return;
            }
            if(e.getType() == PlayerEventType.TYPE_ALARM_CONTEXT_CHANGED){
                final Object eventPayload = e.getPayload();
                if(eventPayload != null){
                    if(eventPayload instanceof com.galsaza.view.alarm.model.WeekRepeat){
                        if(this.sourceLabel != null){
                            AlarmSettingMainActivity al= (AlarmSettingMainActivity)getActivity();
                            this.sourceLabel.setText(this.formatRepeat(al.weekRepeat));
                        }
                    }else if(eventPayload instanceof KeyValueItem){
                        handler.post(new PickerLabelUpdater(this, eventPayload));
                    }
                }
                
            }
        }
        
    }

    /**
     * Uses the volume in the play status of WAApplication's current device when there is one.
     * Otherwise it parses the alarm info's text, and keeps 100 if that parse fails.
     */
    private static int getVolume(org.teleal.cling.support.alarm.model.a_2 alarmInfo) {
        int volume = 100;
        // try1
        DeviceItem  selected = WAApplication.instance.deviceId;
        if (selected != null) {
            volume = selected.playStatus.getVolume();
        } else {
            // try2
            try {
                String str = alarmInfo.f();
                volume = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }
        return volume;
    }
    
    /**
     * Must be set before confirm is tapped, because onClick reads it both to choose the source and
     * to choose the save path.
     */
    public void setUseDefaultSource(boolean useDefaultSource) {
		this.useDefaultSource = useDefaultSource;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Registration here is paired with the removal in onDestroy, so update only runs while the
    	// fragment exists.
    	PlayerEventNotifier.getInstance().addObserver(this);
    }
    
    @Override
    public void onDestroy() {
    	PlayerEventNotifier.getInstance().deleteObserver(this);
    	super.onDestroy();
    }
}
