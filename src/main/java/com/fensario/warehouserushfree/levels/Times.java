/*
 * Stores a time value for each of levels 1 to 30 and turns a count of seconds into a zero-padded
 * MM:SS string. The two formatting methods share the timeText, timeMinText and timeSecText fields,
 * so each call overwrites the text left by the call before it, and the returned String is the
 * value to keep.
 */
package com.fensario.warehouserushfree.levels;

public class Times {
    float L1 =20f;
	float L2 =50f;
	float L3 =70;
	float L4 =70f;
	float L5 =100f;
	float L6 =110f;
	float L7 =105f;
	float L8 =90f;
	float L9 =150f;
	float L10=130f;
	float L11=80f;
	float L12=90f;
	float L13=90f;
	float L14=100f;
	float L15=155f;
	float L16=165f;
	float L17=140f;
	float L18=105f;
	float L19=170f;
	float L20=100f;
    float L21=95f;
    float L22=150f;
    float L23=120f;
    float L24=160f;
    float L25=160f;
    float L26=150f;
    float L27=190f;
    float L28=150f;
    float L29=105f;
    float L30=175f;

    private String timeText ="00:00";
	private String timeMinText ="00";
    private String timeSecText ="00";
	/**
	 * Walks the chained conditional from level 1 upward and returns the matching field. Any level
	 * outside 1 to 30, such as 0 or 31, falls through and returns the level number itself as a
	 * float.
	 */
	public float getTime(int level){
		return(level==1?L1:level==2?L2:level==3?L3:level==4?L4:level==5?L5:
			level==6?L6:level==7?L7:level==8?L8:level==9?L9:level==10?L10:
			level==11?L11:level==12?L12:level==13?L13:level==14?L14:level==15?L15:
			level==16?L16:level==17?L17:level==18?L18:level==19?L19:level==20?L20:
            level==21?L21:level==22?L22:level==23?L23:level==24?L24:level==25?L25:
            level==26?L26:level==27?L27:level==28?L28:level==29?L29:level==30?L30:level);
	}

	
	 /**
	  * The cast binds before the division, so the fraction is dropped first. For example, 125.7
	  * becomes 125, which gives 2 minutes and 5 seconds and the text 02:05. Minutes of 100 or more
	  * print with three digits.
	  */
	 public String convertTime(float time){
        int timeMin = (int) time / 60;
	    int timeSec = (int) time % 60;

        if(timeMin<10)timeMinText="0"+timeMin;
	    else timeMinText=""+timeMin;

        if(timeSec<10)timeSecText="0"+timeSec;
        else timeSecText=""+timeSec;
        timeText= timeMinText+":"+timeSecText;
	    return timeText;
	}

    /**
     * Same formatting as convertTime for a whole number of seconds; for example, 59 gives 00:59.
     */
    public String convertTimeInt(int time){
        int timeMin = time / 60;
        int timeSec = time % 60;

        if(timeMin<10)timeMinText="0"+timeMin;
        else timeMinText=""+timeMin;

        if(timeSec<10)timeSecText="0"+timeSec;
        else timeSecText=""+timeSec;
        timeText= timeMinText+":"+timeSecText;
        return timeText;
    }
}
