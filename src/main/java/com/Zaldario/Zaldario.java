/*
 * An activity that collects a birthday through a date picker, then replaces its content with a
 * MyDisplay chart. mYear, mMonth and mDay hold the birthday with a 0-based month; they start at
 * today's date. The Search_* fields hold the query month. Each time the chart is shown, both are
 * pushed to the view, first with setSearchMonth and then with setBirthday. The options menu steps
 * the query month back or forward, rebuilds the input screen, shows a help layout, or finishes the
 * activity.
 */
package com.Zaldario;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class Zaldario extends Activity {

	public Button button_ok;
	public Button button_LuRu;
	public MyDisplay myDisplay;
	TextView Birthday;

	private int mYear;
	private int mMonth;
	private int mDay;
	
	private int Search_Year;
	private int Search_Month;
	private int Search_Day;
	
	TextView tv ;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		/*获取当前的年、月、日*/
		final Calendar c = Calendar.getInstance();
		// The birthday defaults to today until the user picks a date.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		
        super.onCreate(savedInstanceState);
        /*调用主显示界面*/
        mainDisplay();
        
       
    }
    
    /*更新时间*/
	public void updateDisplay()
	{
		this.Birthday.setText(new StringBuilder().append(mYear)
			.append("/").append(mMonth + 1).append("/").append(mDay));
	}
    /*安卓的menu*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0,R.string.Shang);
		menu.add(0, 1, 1,R.string.Xia);
		menu.add(0, 2, 2, R.string.Repeat);
		menu.add(0, 3, 3, R.string.ShuoMing);
		menu.add(0, 4, 4, R.string.str_exit);
		return super.onCreateOptionsMenu(menu);
	}
	

	
	/*主显示界面*/
	public void mainDisplay()
    {
       // Each call resets the query month to the current month and creates a fresh MyDisplay, so
       // menu item 2 discards earlier navigation.
       setContentView(R.layout.main);
       
       final Calendar c = Calendar.getInstance();
       Search_Year = c.get(Calendar.YEAR);
       Search_Month = c.get(Calendar.MONTH);
       Search_Day= c.get(Calendar.DAY_OF_MONTH);
       
       DisplayMetrics dm = new DisplayMetrics();            
       // The full display size in pixels becomes the chart's drawing size. The view's own measured
       // size is not used.
       getWindowManager().getDefaultDisplay().getMetrics(dm); 
      
        
           
       myDisplay = new MyDisplay(this);
       myDisplay.setSize(dm.widthPixels,dm.heightPixels);
       
        
       
      this.Birthday = (TextView)findViewById(R.id.TxtBirthday);  
	  this.Birthday
	  .setText(new StringBuilder().append(mYear)
		          .append("/").append(mMonth + 1).append("/").append(mDay));
	  
       this.button_LuRu = (Button) findViewById(R.id.button_LuRu);
       this.button_LuRu.setOnClickListener(new View.OnClickListener()
       {
		
		public void onClick(View v)
		{
			// The picker opens at the stored birthday. onDateSet delivers a 0-based month, which
			// matches mMonth.
			new DatePickerDialog(Zaldario.this,
	                    new DatePickerDialog.OnDateSetListener() {

	                        public void onDateSet(DatePicker view, int year, 
	                                int monthOfYear, int dayOfMonth)
	                        {
	                            mYear = year;
	                            mMonth = monthOfYear;
	                            mDay = dayOfMonth;
	                            updateDisplay();
	                        }
	                    },
	                    mYear, mMonth, mDay).show();
		}
	});
       
       this.button_ok = (Button) findViewById(R.id.button_ok);
        button_ok.setOnClickListener(new View.OnClickListener() 
        {
			
			public void onClick(View v)
			{
				
				// setSearchMonth must run first, because setBirthday reads the query month it
				// stores. setBirthday takes a 1-based month.
				myDisplay.setSearchMonth(Search_Year,Search_Month,Search_Day);
				myDisplay.setBirthday(mYear,mMonth+1,mDay);				
				setContentView(myDisplay);
			    
			}
		});
    }
	
	/*响应menu选项*/
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		switch(item.getItemId())
		{
		case 0:
			// Search_Month may leave 0..11. setSearchMonth normalises it through the lenient
			// Calendar, so -1 shows December of the previous year. The birthday is sent again
			// because the curve offsets depend on the query month.
			Search_Month--;
			myDisplay.setSearchMonth(Search_Year,Search_Month,Search_Day);
			myDisplay.setBirthday(mYear,mMonth+1,mDay);			
			setContentView(myDisplay);
			break;
		
		case 1:
			// Search_Year is left unchanged; setSearchMonth rolls months past 11 into the next
			// year.
			Search_Month++;
			myDisplay.setSearchMonth(Search_Year,Search_Month,Search_Day);
			myDisplay.setBirthday(mYear,mMonth+1,mDay);
			setContentView(myDisplay);
			break;
		case 2:			
			mainDisplay();
			break;
		case 3:
		    // The menu stays active on the help layout, so items 0 and 1 can show the chart again.
		    setContentView(R.layout.newlayout);			
		  
			break;
		case 4:
			finish();
			break;
		
		
		}
		// Returns true for every item, including ids not handled above.
		return true;
	}
	
	/**
	 * Empty callbacks; the activity does nothing when an ad arrives or a connection fails.
	 */
	public void onReceiveAd(AdView adView)
	{
	}

	public void onConnectFailed(AdView adView)
	{
	}
	
	// 嵌入广告
     static {
		// The static initialiser runs once when the class loads, before any onCreate.
		AdManager.init("YOUR_APP_ID","YOUR_APP_SECRET",31, false, 1.0);
	}
}
