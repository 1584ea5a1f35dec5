package o;

/**
 * Plain mutable holder whose fields have no checks or behaviour of their own.
 */
public class ValueHolder
{
    public char firstChar;
    public char secondChar;
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
}
