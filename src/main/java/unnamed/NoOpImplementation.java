package unnamed;

/**
 * 什么也不做的处理
 */
public class NoOpImplementation implements NoOp
{

}
