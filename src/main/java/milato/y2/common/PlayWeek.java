package milato.y2.common;

/**
 * 播放星期设置，默认每天播放.
 * 
 *
 */
public class PlayWeek {
	//周一到周日的播放标志
	private final boolean[] days={true,true,true,true,true,true,true};
	
	/**
	 * 设定某天是否播放
	 * @param day 星期几，1=周一 ~ 7=周日
	 * @param play 是否播放
	 */
	public void setDay(int day,boolean play) {
		days[day-1]=play;
	}

	/**
	 * 生成星期标志，周一在前，1为播放，0为不播放
	 * @return 星期标志，如"1111100"
	 */
	public String generate() {
		StringBuilder sb=new StringBuilder();
		for(boolean d:days) {
			sb.append(d?'1':'0');
		}
		return sb.toString();
	}
}
