/*
 * Holds four int values set by the constructor, readable through getters or directly through the
 * public fields, which callers may also reassign.
 */
package app.homes.assignment;

public class IntQuad
{

    public int getFourth()
    {
        return fourth;
    }

    public int getFirst()
    {
        return first;
    }

    public int third;

    public int first;
    public int fourth;

    public int second;

    public IntQuad(final int first, final int second, final int third, final int fourth)
    {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public int getSecond()
    {
        return second;
    }

    public int getThird()
    {
        return third;
    }
}
