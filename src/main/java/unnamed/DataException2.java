/*
 * A checked exception for data errors, built with or without a message that is passed on to
 * Exception.
 */
package unnamed;

/**
 * 数据异常处理类
 */
public class DataException2 extends Exception {

	private static final long serialVersionUID = 7250870679677032194L;
	public DataException2(){
		super();
	}
	/**
	 * 构造函数
	 *
	 * @param message
	 *            String
	 */
	public DataException2(String message)
	{
		super(message);
	}

}
