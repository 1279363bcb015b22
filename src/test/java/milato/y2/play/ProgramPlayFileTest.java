/*
 * Pins down what ProgramPlayFile.generate puts into a play item. It checks the defaults of an
 * unconfigured file and the effect of each setter, including how out-of-range values are adjusted.
 */
package milato.y2.play;

import static org.junit.Assert.assertEquals;

import milato.y2.message.xml.ListType;

import org.junit.Test;

public class ProgramPlayFileTest {
	@Test
	public void newFileGeneratesDefaults() {
		ListType.PlayItemType item = new ProgramPlayFile().generate(5, "a.prg");
		assertEquals(5, item.getOrder());
		assertEquals("a.prg", item.getProgramFile());
		assertEquals("1", item.getPlayMode());
		assertEquals(1, item.getPriority());
		assertEquals(0, item.getLoop());
		assertEquals(1, item.getPlayCount());
		assertEquals(600, item.getPlayTime());
		assertEquals("1", item.getIntegrate());
		assertEquals("2020-01-01 00:00:00", item.getStartDate() + " " + item.getStartTime());
		assertEquals("2099-12-31 23:59:59", item.getStopDate() + " " + item.getStopTime());
		assertEquals("1111111", item.getWeekFlag());
	}

	@Test
	public void configuredFileGeneratesItsSettings() {
		// Both zero values are expected to come out as 1 in the item, and with this setup the mode
		// is expected to be timed, "0".
		ProgramPlayFile file = new ProgramPlayFile(3).playCount(0).playTime(0);
		// 2000 rounds of play are expected to be capped at 1000, and the later -5 is expected to
		// become 0.
		file.setPlayInTurn(2000);
		file.setStartDate(2021, 2, 3);
		file.setStopDate(2022, 11, 30);
		file.setStartTime(8, 5, 0);
		file.setStopTime(18, 30, 9);
		file.getPlayWeek().setDay(7, false);
		file.setRepeat(false);
		ListType.PlayItemType item = file.generate(1, "b.prg");
		assertEquals("0", item.getPlayMode());
		assertEquals(1, item.getPlayCount());
		assertEquals(1, item.getPlayTime());
		assertEquals(1000, item.getLoop());
		assertEquals("2021-02-03 08:05:00", item.getStartDate() + " " + item.getStartTime());
		assertEquals("2022-11-30 18:30:09", item.getStopDate() + " " + item.getStopTime());
		assertEquals("1111110", item.getWeekFlag());
		assertEquals("0", item.getIntegrate());

		file.setPlayInTurn(-5);
		item = file.playTime(30).playCount(2).generate(1, "b.prg");
		assertEquals(0, item.getLoop());
		assertEquals("1", item.getPlayMode());
		// After TIMER and then null, the item is still expected to be in counted mode, "1".
		file.setPlayMode(ProgramPlayFile.PlayMode.TIMER);
		file.setPlayMode(null);
		assertEquals("1", file.generate(1, "b.prg").getPlayMode());
	}
}
