/*
 * Builds two play items, adds them to a ListType and prints every generated field of each. One
 * item plays three times at priority 2. The other plays for 45 seconds on weekdays from 8:00 to
 * 18:30 without repeat. With exactly two arguments, an https address and a certificate file, it
 * registers that certificate as trusted and posts a small XML body through the configured driver,
 * printing the answer.
 */
import milato.y2.Y2Env;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.xml.ListType;
import milato.y2.play.ProgramPlayFile;

/**
 * 示例：生成两个播放项；给出https地址和证书文件时，再提交一条消息.
 */
public class PlayListExample {
	public static void main(String[] args) throws Exception {
		Y2Env.initial("example/log4j.properties");

		ProgramPlayFile counted=new ProgramPlayFile(1).playCount(3);
		counted.setPriority(2);
		ProgramPlayFile timed=new ProgramPlayFile(2).playTime(45);
		timed.setPlayInTurn(1);
		// Days 6 and 7 are Saturday and Sunday, so this item's week flag becomes "1111100".
		timed.getPlayWeek().setDay(6, false);
		timed.getPlayWeek().setDay(7, false);
		timed.setStartTime(8, 0, 0);
		timed.setStopTime(18, 30, 0);
		timed.setRepeat(false);

		ListType list=new ListType();
		list.getPlayItem().add(counted.generate(1, "news.prg"));
		list.getPlayItem().add(timed.generate(2, "weekday.prg"));
		for(ListType.PlayItemType it:list.getPlayItem()) {
			System.out.println("order="+it.getOrder()+" file="+it.getProgramFile()+" mode="+it.getPlayMode()
					+" priority="+it.getPriority()+" loop="+it.getLoop()+" count="+it.getPlayCount()
					+" time="+it.getPlayTime()+" integrate="+it.getIntegrate()
					+" from="+it.getStartDate()+" "+it.getStartTime()+" to="+it.getStopDate()+" "+it.getStopTime()
					+" week="+it.getWeekFlag());
		}

		if(args.length==2) {
			Y2Env.addSecureTrust(args[0], args[1]);
			System.out.println(Y2HttpClient.create().post(args[0], "<hello/>"));
		}
	}
}
