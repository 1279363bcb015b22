package milato.y2.play;

/**
 * 节目文件.
 * 
 *
 */
public class ProgramFile {
	//节目文件编号
	private final int no;
	
	/**
	 * 创建节目文件对象.
	 * @param no 节目文件编号
	 */
	public ProgramFile(int no) {
		this.no=no;
	}

	/**
	 * 节目文件编号
	 * @return 节目文件编号
	 */
	public int getNo() {
		return no;
	}
}
