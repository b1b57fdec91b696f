/*
 * A custom view that draws one month of three sine curves, with periods of 23, 33 and 28 days.
 * Each curve is phased by how many days separate a birthday from the first day of the query month.
 * Before the view is shown, callers set its size, then call setSearchMonth and then setBirthday.
 * onDraw reads what those calls stored: Month_Days for the column count, Start_Num for the phases,
 * Today for the highlighted column and Days_Lived for the header. It draws the grid and day
 * labels, the three curves, a legend and a caption naming the query month.
 */
package com.Zaldario;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class MyDisplay extends View {
    private int m_Year;
	private int m_Month;
	private int m_Day;
	
	/**
	 * Year and 0-based month read back from Calendar after normalisation, so they always form a
	 * valid month.
	 */
	private int Search_Year;
	private int Search_Month;
	private int Month_Days;
	
	private int Today;
	
	private int m_Width;
	private int m_Height;
	/**
	 * Left inset in pixels for the day grid and the curves. The curves stop before m_Width minus
	 * this margin.
	 */
	private int m_margin = 15;
	private float JianGe;
	
	/**
	 * Curve periods in days. One period is drawn as a full 360° sine cycle.
	 */
	private float TiLiNum = 23;
	private float ZhiLiNum = 33;
	private float QingXuNum = 28;
	
	private float TiLiStart;
	private float ZhiLiStart;
	private float QingXuStart;
	
	private String Days_Lived;
	/**
	 * Days from the birthday to the first day of the query month, kept as a float. It is negative
	 * when the birthday falls after that day.
	 */
	private float Start_Num;
	
	 public MyDisplay(Context context) {
			super(context);			
	}
	 
	
	 /**
	  * Stores the query month normalised by Calendar. Month_Days becomes that month's length and
	  * is used as the column count.
	  */
	 public void setSearchMonth(int P_Year,int P_Month,int P_Day)
	 {	 	
		 Calendar cal = Calendar.getInstance();
	 	
	 	 cal.set(Calendar.YEAR, P_Year);
	 	 cal.set(Calendar.MONTH, P_Month);
	 	 // 使用当月第一天，避免日期超出该月天数时滚动到下个月
	 	 cal.set(Calendar.DATE, 1);
	 	 // Reading the fields back applies Calendar's lenient rollover, so month index 12 of 2020
	 	 // becomes year 2021, month 0.
	 	 Search_Year = cal.get(Calendar.YEAR);  //获得年
	 	 Search_Month = cal.get(Calendar.MONTH);//获得月 
	 	 Month_Days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);	 	 
	 }
	 
	
	/**
	 * Expects a 1-based month. It must be called after setSearchMonth, since Start_Num uses
	 * Search_Year and Search_Month.
	 */
	public void setBirthday(int P_Year,int P_Month,int P_Day)
    {
		 m_Year = P_Year;
		 m_Month = P_Month;
		 m_Day = P_Day;
		 
		 Calendar cal = Calendar.getInstance();
		 cal.set(Calendar.YEAR, this.m_Year);
		 // Calendar months are 0-based, so the 1-based argument is shifted down.
		 cal.set(Calendar.MONTH, this.m_Month-1);
		 cal.set(Calendar.DATE, this.m_Day);

		 Date date1 = cal.getTime();
		 
		 Calendar cal1 = Calendar.getInstance();
		 // Day of the month of the current date. onDraw highlights column Today-1.
		 this.Today = cal1.get(Calendar.DATE);
		 Date date2 = cal1.getTime();
		 	
		 long sl = date2.getTime();
		 long el = date1.getTime();
		 // 1000*60*60*24 is 86,400,000 ms per day and fits in an int. Long division truncates, so
		 // 1.5 days yields "1".
		 this.Days_Lived = Long.toString((sl-el)/(1000*60*60*24));
		 
		 Calendar cal2 = Calendar.getInstance();
		 cal2.set(Calendar.YEAR, this.Search_Year);
		 cal2.set(Calendar.MONTH, this.Search_Month);
		 cal2.set(Calendar.DATE, 1);
		 Date date3 = cal2.getTime();
		 float s2 = date3.getTime();
		 
		 // For example, a birthday 100 days before the first of the query month gives Start_Num =
		 // 100.
		 this.Start_Num = (s2-el)/(1000*60*60*24);
		 
		 
	
	}
	    public void setSize(int Width,int Height)
	    {
	    	this.m_Width = Width;
	    	this.m_Height = Height;
	    }
	 
	 protected void onDraw(Canvas canvas)
	 {
		 	super.onDraw(canvas);  
		    // Column spacing. Month_Days is set before the view is ever shown. For example, width
		    // 480 and 30 days give (480-20)/30 ≈ 15.33 px.
		    this.JianGe = (this.m_Width-20f)/this.Month_Days;
		      
	        canvas.drawColor(Color.WHITE);
		    Paint paint = new Paint();  
		    paint.setAntiAlias(true);	        
            paint.setColor(Color.BLACK);  
            paint.setStyle(Paint.Style.FILL);  
            paint.setStrokeWidth(1);	           	
            
            // Converts the day offset into a starting angle. With Start_Num = 100 and period 23,
            // (123 % 23) = 8, and 8 × 360/23 ≈ 125.2°. Java's % keeps the dividend's sign, so the
            // result is non-negative only when Start_Num > -period.
            this.ZhiLiStart = ((this.ZhiLiNum + Start_Num)%this.ZhiLiNum)*(360/this.ZhiLiNum);
            this.TiLiStart = ((this.TiLiNum + Start_Num)%this.TiLiNum)*(360/this.TiLiNum);
            this.QingXuStart = ((this.QingXuNum + Start_Num)%this.QingXuNum)*(360/this.QingXuNum);
            
            
            canvas.drawLine(0,this.m_Height/2-30, this.m_Width, this.m_Height/2-30, paint);	
            canvas.drawLine(this.m_margin, this.m_Height/2-90, this.m_Width-this.m_margin, this.m_Height/2-90, paint);	
            canvas.drawLine(this.m_margin, this.m_Height/2+30, this.m_Width-this.m_margin, this.m_Height/2+30, paint);	
            
            for(int i=0;i<this.Month_Days;i++)
            {
            	// i is 0-based, while Today is a 1-based day of the month.
            	if(i==this.Today-1)
            	{
            		paint.setColor(Color.MAGENTA); 
            		canvas.drawCircle(this.m_margin+i*JianGe, this.m_Height/2-90-13, 3, paint);
            		canvas.drawLine(this.m_margin+i*JianGe, this.m_Height/2-90-10, this.m_margin+i*JianGe, this.m_Height/2+30, paint);
            	}
            	else
            	{
            	paint.setColor(Color.BLACK);
            	canvas.drawLine(this.m_margin+i*JianGe, this.m_Height/2-90, this.m_margin+i*JianGe, this.m_Height/2+30, paint);	
            	
            	}
            	
            	// Labels go on every other column only (days 1, 3, 5, …), which leaves room for
            	// the 9 px text.
            	if(i%2==0)
                {
                	paint.setTextSize(9f);//设置文本的大小
	            	paint.setColor(Color.BLACK);//点颜色
            		String Tmp_Num = ""+(i+1);
                	canvas.drawText(Tmp_Num,this.m_margin+i*JianGe-2, this.m_Height/2+40, paint);		        	
                }    	
            }
           

            /*画体力曲线*/
            paint.setColor(Color.RED);   	        	
            // Pixels per degree, with one 360° cycle spanning period day columns. With a spacing
            // of 15.33, 23 × 15.33 / 360 ≈ 0.98 px.
            float TiLi_Du_Long = (float)(this.TiLiNum*this.JianGe/360.0);        
            float Du = this.TiLiStart;//度数角
            // The sine is subtracted because canvas y grows downward, so positive phases plot
            // above the axis. y0 is where the first segment starts.
            float y0 = this.m_Height/2-30 - (float)Math.sin(this.TiLiStart*Math.PI/180f)*60f;//竖着的度数
            float KeDu = 0f;
            float y;
			// 540° is one and a half cycles. Segments starting past the right margin are not drawn,
			// and y0 then stays unchanged.
			while(KeDu<540)//画540度的图像
			{
			  // Keeps the angle within one turn as it advances by 1° per step.
			  Du = Du%360;
			  y = this.m_Height/2-30 - (float)Math.sin(Du*Math.PI/180f)*60f;
			  		 
			   // Each step advances x by TiLi_Du_Long. A segment is drawn from the previous point
			   // to the point one degree further on.
			   if((this.m_margin + KeDu*TiLi_Du_Long) < (this.m_Width-this.m_margin) )
			   {
				   canvas.drawLine((this.m_margin + KeDu*TiLi_Du_Long),y0, (this.m_margin +(1+KeDu)*TiLi_Du_Long),y, paint);
				   y0=y;				   
				}
			  KeDu = KeDu+1;
			  Du = Du+1;
			     
			}
			/*画智力*/
			paint.setColor(Color.GREEN);
			// Repeats the red-curve algorithm for the 33-day period.
			float ZhiLi_Du_Long = (float)(this.ZhiLiNum*this.JianGe/360.0);        
			 Du = this.ZhiLiStart;//度数角
			 y0 = this.m_Height/2-30 - (float)Math.sin(this.ZhiLiStart*Math.PI/180)*60;//竖着的度数
			 KeDu = 0;
			
				while(KeDu<540)
				{
				  Du = Du%360;
				  y = this.m_Height/2-30 - (float)Math.sin(Du*Math.PI/180)*60;
				  		 
				   if((this.m_margin + KeDu*ZhiLi_Du_Long) < (this.m_Width-this.m_margin) )
				   {
					   canvas.drawLine((this.m_margin + KeDu*ZhiLi_Du_Long),y0, (this.m_margin +(1+KeDu)*ZhiLi_Du_Long),y, paint);
					   y0=y;
					 
							
					}
				  KeDu = KeDu+1;
				  Du = Du+1;
				     
				}
					
		/*画情绪*/
			paint.setColor(Color.BLUE);
			
			// Repeats the same algorithm for the 28-day period in blue.
			float QingXu_Du_Long = (float)(this.QingXuNum*this.JianGe/360.0);        
			 Du = this.QingXuStart;//度数角
			 y0 = this.m_Height/2-30 - (float)Math.sin(this.QingXuStart*Math.PI/180)*60;//竖着的度数
			 KeDu = 0;
	
				while(KeDu<540)
				{
				  Du = Du%360;
				  y = this.m_Height/2-30 - (float)Math.sin(Du*Math.PI/180)*60;
				  		 
				   if((this.m_margin + KeDu*QingXu_Du_Long) < (this.m_Width-this.m_margin) )
				   {
					   canvas.drawLine((this.m_margin + KeDu*QingXu_Du_Long),y0, (this.m_margin +(1+KeDu)*QingXu_Du_Long),y, paint);
					   y0=y;
					 
							
					}
				  KeDu = KeDu+1;
				  Du = Du+1;
				     
				}		
			paint.setTextSize(14f);//设置文本的大小
	        paint.setColor(Color.BLACK);//点颜色
	        
			/*画P线条*/
		 	String s1 = "您已出生:"+this.Days_Lived+"天";
		 	// The header uses fixed pixel positions and does not depend on the view size.
		 	canvas.drawText(s1, 40, 20, paint);
		 	
		 	paint.setColor(Color.BLACK);//情绪颜色		 	
			String s2 = "情绪:";
			canvas.drawText(s2, 40, 40, paint);
			paint.setColor(Color.BLUE);//情绪颜色
			// Each legend swatch is a 60 px line beside its label, 5 px above the text baseline.
			canvas.drawLine(90, 35, 150, 35, paint);
			
			paint.setColor(Color.BLACK);//体力颜色		 	
			String s3 = "体力:";
			canvas.drawText(s3, 40, 60, paint);
			paint.setColor(Color.RED);//体力颜色
			canvas.drawLine(90, 55, 150, 55, paint);
			
			paint.setColor(Color.BLACK);//智力颜色		 	
			String s4 = "智力:";
			canvas.drawText(s4, 40, 80, paint);
			paint.setColor(Color.GREEN);//智力颜色
			canvas.drawLine(90, 75, 150, 75, paint);
			
			/*查询日分割线*/
			paint.setColor(Color.MAGENTA);//查询日颜色
			// This magenta sample matches the colour of the current-day marker in the grid.
			canvas.drawLine(200, 30, 200, 65, paint);
			paint.setColor(Color.BLACK);//染色
			String s5 = "查询日";
			canvas.drawText(s5, 180, 80, paint);
			
			// Search_Month is 0-based, so 1 is added for display.
			String s6 = "查询月份"+Search_Year+"年"+(Search_Month+1)+"月";
		 	canvas.drawText(s6, this.m_margin, this.m_Height/2+60, paint);
		 	
		 	String s7 = "点击MENU会有更多选择!";
		 	canvas.drawText(s7, this.m_margin, this.m_Height/2+80, paint);
		 	
		 
	    }

}
