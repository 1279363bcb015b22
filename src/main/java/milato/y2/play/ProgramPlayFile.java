package milato.y2.play;

import milato.y2.common.PlayWeek;
import milato.y2.message.xml.ListType;

/**
 * 节目播放文件配置信息.
 * 
 *
 */
public class ProgramPlayFile extends ProgramFile{
	/**
	 * 播放方式
	 */
	public static enum PlayMode{
		/**
		 * 定时播放
		 */
		TIMER("0"),
		/**
		 * 计数播放
		 */
		COUNTER("1");

		public final String value;
		PlayMode(String value){
			this.value=value;
		}
	}
	
	//播放方式
	private PlayMode playMode;
	
	//优先级
	private int priority;
	
	//播放的轮次
	private int playingInTurn;
	
	//定时模式设定的播放时长，单位(秒)，最小为1
	private int playTime;
	//计数模式设定的播放次数，最小为1
	private int playCount;
	//播放文件的开始日期，格式：YYYY-MM-DD
	private String startDate;
	//播放文件的结束日期，格式：YYYY-MM-DD
	private String stopDate;
	
	//播放文件的开始时间，格式：HH:MM:SS
	private String startTime;
	//播放文件的结束时间，格式：HH:MM:SS
	private String stopTime;
	//播放星期
	private final PlayWeek playWeek;
	//是否按时间段连片播放
	private boolean repeat;
	
	/**
	 * 创建节目文件播放配置对象.
	 */
	public ProgramPlayFile() {
		this(0);
	}
	
	/**
	 * 创建节目文件播放配置对象.
	 * @param no 节目文件编号
	 */
	public ProgramPlayFile(int no) {
		super(no);
		
		// The defaults play once in counter mode, all day, on every date from 2020-01-01 to
		// 2099-12-31.
		priority=1;
		playMode=PlayMode.COUNTER;
		playTime=600;
		playCount=1;
		repeat=true;
		playingInTurn=0;
		
		// The week settings object is never replaced, so callers change it in place through
		// getPlayWeek().
		playWeek=new PlayWeek();
		startDate="2020-01-01";
		stopDate="2099-12-31";
		startTime="00:00:00";
		stopTime="23:59:59";			
	}
	
	/**
	 * 按计数播放
	 * @param count 播放次数
	 * @return 一般节目播放文件配置对象
	 */
	public ProgramPlayFile playCount(int count) {
		this.setPlayCount(count);
		return this;
	}
	
	/**
	 * 按时间播放
	 * @param time 播放时间
	 * @return 一般节目播放文件配置对象
	 */
	public ProgramPlayFile playTime(int time) {
		this.setPlayTime(time);
		return this;
	}
	
	/**
	 * 当前播放方式
	 */
	public PlayMode getPlayMode(){
		return playMode;
	}
	
	/**
	 * 设定当前播放方式，为null时使用计数播放
	 */
	public void setPlayMode(PlayMode playMode){
		this.playMode=(playMode==null?PlayMode.COUNTER:playMode);
	}

	/**
	 * 当前节目文件播放优先级
	 * @return 优先级
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * 设定当前节目文件播放优先级
	 * @param priority 优先级
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	/**
	 * 播放的轮次
	 * 
	 * @return 播放的轮次
	 */
	public int getPlayInTurn() {
		return playingInTurn;
	}
	
	/**
	 * 设定播放的轮次
	 * 
	 * @param playingInTurn 播放的轮次，限定在0~1000
	 */
	public void setPlayInTurn(int playingInTurn) {
		// Clamped to 0..1000, e.g. -5 becomes 0 and 2000 becomes 1000.
		this.playingInTurn = Math.min(Math.max(playingInTurn, 0),1000);
	}

	/**
	 *  计时模式播放的时长
	 * 
	 * @return 播放时长
	 */
	public int getPlayTime() {
		return playTime;
	}
	
	/**
	 * 设定计时模式播放的时长，同时切换为定时播放
	 * 
	 * @param playTime 播放时长
	 */
	public void setPlayTime(int playTime) {
		// Setting a duration also switches to timer mode, and setPlayCount switches to counter
		// mode, so whichever setter runs last decides the mode.
		this.setPlayMode(PlayMode.TIMER);
		// Values below 1 become 1, so 0 gives a one-second duration.
		this.playTime = Math.max(playTime, 1);
	}
	
	/**
	 * 计数模式播放的次数
	 * 
	 * @return 播放次数
	 */
	public int getPlayCount() {
		return playCount;
	}
	public void setPlayCount(int playCount) {
		this.setPlayMode(PlayMode.COUNTER);
		this.playCount = Math.max(playCount, 1);
	}

	/**
	 * 播放的开始日期
	 * @return 播放开始日期
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * 设定播放的开始日期
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 */
	public void setStartDate(int year,int month,int day) {
		// Zero-padded with no range checks, e.g. (2020, 1, 5) gives "2020-01-05".
		startDate=String.format("%04d-%02d-%02d",
				year,month,day);
	}
	
	/**
	 * 播放的结束日期
	 * @return 播放结束日期
	 */
	public String getStopDate() {
		return stopDate;
	}

	/**
	 * 设定播放的结束日期
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 */
	public void setStopDate(int year,int month,int day) {
		stopDate=String.format("%04d-%02d-%02d",
				year,month,day);
	}

	/**
	 * 播放的开始时间
	 * @return 播放开始时间
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * 设定播放的开始时间
	 * @param hour 时
	 * @param minute 分
	 * @param second 秒
	 */
	public void setStartTime(int hour,int minute,int second) {
		// Zero-padded with no range checks, e.g. (8, 5, 0) gives "08:05:00".
		startTime=String.format("%02d:%02d:%02d", hour,minute,second);
	}

	/**
	 * 播放的结束时间
	 * @return 播放结束时间
	 */
	public String getStopTime() {
		return stopTime;
	}

	/**
	 * 设定播放的结束时间
	 * @param hour 时
	 * @param minute 分
	 * @param second 秒
	 */
	public void setStopTime(int hour,int minute,int second) {
		stopTime=String.format("%02d:%02d:%02d", hour,minute,second);
	}

	/**
	 * 获取播放周设置
	 * @return 播放周设置信息
	 */
	public PlayWeek getPlayWeek() {
		return playWeek;
	}

	/**
	 * 是否按时间段连片播放当前节目文件
	 * @return 连片播放标志
	 */
	public boolean isRepeat() {
		return repeat;
	}

	/**
	 * 设定是否按时间段连片播放当前节目文件
	 * @param repeat 连片播放标志
	 */
	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public ListType.PlayItemType generate(int order,String programFile) {
		ListType.PlayItemType piType = new ListType.PlayItemType();
		
		piType.setOrder(order);
		// playMode is never null here, because the constructor and setPlayMode always store a
		// value.
		piType.setPlayMode(playMode.value);
		piType.setPriority(this.priority);
		piType.setLoop(this.playingInTurn);
		
		piType.setProgramFile(programFile);
		piType.setPlayTime(this.playTime);
		// Both the duration and the count are written, whatever the mode.
		piType.setPlayCount(this.playCount);
		// The repeat flag is written as "1" or "0".
		piType.setIntegrate(this.repeat?"1":"0");
		piType.setStartDate(startDate);
		piType.setStartTime(startTime);
		piType.setStopDate(stopDate);
		piType.setStopTime(stopTime);
		piType.setWeekFlag(playWeek.generate());
		
		return piType;
		
	}
}
