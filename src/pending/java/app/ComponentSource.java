package app;

public interface ComponentSource
{
    ViewState viewState();
    
    ScrollState scrollState();
}
