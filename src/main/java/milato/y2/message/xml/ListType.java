package milato.y2.message.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表消息.
 * 
 *
 */
public class ListType {
	/**
	 * The list is final and returned directly, so callers add or remove items on this very list;
	 * it starts empty and is never null.
	 */
	private final List<PlayItemType> playItem=new ArrayList<PlayItemType>();

	/**
	 * 播放项列表，可直接修改
	 * @return 播放项列表
	 */
	public List<PlayItemType> getPlayItem() {
		return playItem;
	}

	/**
	 * 播放项.
	 */
	public static class PlayItemType {
		//播放顺序
		private int order;
		//播放方式，0定时，1计数
		private String playMode;
		//优先级
		private int priority;
		//播放的轮次
		private int loop;
		//节目文件
		private String programFile;
		//播放时长，单位(秒)
		private int playTime;
		//播放次数
		private int playCount;
		//是否按时间段连片播放，1是，0否
		private String integrate;
		//开始日期，YYYY-MM-DD
		private String startDate;
		//开始时间，HH:MM:SS
		private String startTime;
		//结束日期，YYYY-MM-DD
		private String stopDate;
		//结束时间，HH:MM:SS
		private String stopTime;
		//星期标志，周一在前
		private String weekFlag;

		/**
		 * Each getter and setter below stores and returns its value unchanged, with no checks.
		 * Numeric fields stay 0 and string fields stay null until they are set.
		 */
		public int getOrder() {
			return order;
		}

		public void setOrder(int order) {
			this.order = order;
		}

		public String getPlayMode() {
			return playMode;
		}

		/**
		 * The tests expect "1" for counted play and "0" for timed play; any other string is stored
		 * as given.
		 */
		public void setPlayMode(String playMode) {
			this.playMode = playMode;
		}

		public int getPriority() {
			return priority;
		}

		public void setPriority(int priority) {
			this.priority = priority;
		}

		public int getLoop() {
			return loop;
		}

		public void setLoop(int loop) {
			this.loop = loop;
		}

		public String getProgramFile() {
			return programFile;
		}

		public void setProgramFile(String programFile) {
			this.programFile = programFile;
		}

		public int getPlayTime() {
			return playTime;
		}

		public void setPlayTime(int playTime) {
			this.playTime = playTime;
		}

		public int getPlayCount() {
			return playCount;
		}

		public void setPlayCount(int playCount) {
			this.playCount = playCount;
		}

		public String getIntegrate() {
			return integrate;
		}

		public void setIntegrate(String integrate) {
			this.integrate = integrate;
		}

		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public String getStopDate() {
			return stopDate;
		}

		public void setStopDate(String stopDate) {
			this.stopDate = stopDate;
		}

		public String getStopTime() {
			return stopTime;
		}

		public void setStopTime(String stopTime) {
			this.stopTime = stopTime;
		}

		public String getWeekFlag() {
			return weekFlag;
		}

		/**
		 * The flag is read position by position, with the first character for Monday, the same
		 * layout PlayWeek.generate produces.
		 */
		public void setWeekFlag(String weekFlag) {
			this.weekFlag = weekFlag;
		}
	}
}
