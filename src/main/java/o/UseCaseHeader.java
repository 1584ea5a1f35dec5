package o;

/** The view port that a group of camera use cases (`UseCaseCollection`) shares. */
public class UseCaseHeader {
}
