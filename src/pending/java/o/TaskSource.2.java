package o;

public interface TaskSource<Downstream, Upstream> {
    PeriodSink<? super Upstream> createPeriod() throws Exception;
}
