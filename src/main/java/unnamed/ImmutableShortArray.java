/*
 * Key parameter holding a short array that passes through ArrayUtils.copy both when stored and
 * when returned.
 */
package unnamed;

public class ImmutableShortArray extends KeyParameterBase
{
    public final short[] values;

    public ImmutableShortArray(short[] values)
    {
        super(true);
        this.values = ArrayUtils.copy(values);
    }

    public short[] getValues()
    {
        return ArrayUtils.copy(values);
    }
}
