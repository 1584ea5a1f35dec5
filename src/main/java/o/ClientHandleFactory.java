/*
 * Builds a new ClientHandle each time get is called, asking each of seven injected providers for
 * its value at that moment and passing the values to the constructor. Only the providers are
 * stored, so nothing is resolved until get runs, and each call resolves them again.
 */
package o;

import android.content.Context;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ClientHandleFactory implements Factories.Factory<ClientHandle> {

    private final Provider<Context> contextProvider;

    private final Provider<Repository> repositoryProvider;

    private final Provider<Config> configProvider;

    private final Provider<Cache> cacheProvider;

    private final Provider<Executor> executorProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<Settings> settingsProvider;

    /**
     * Keeps the providers without calling them, so building the factory never triggers their
     * dependencies.
     */
    public ClientHandleFactory(Provider<Context> contextProvider, Provider<Repository> repositoryProvider, Provider<Config> configProvider, Provider<Cache> cacheProvider, Provider<Executor> executorProvider, Provider<Session> sessionProvider, Provider<Settings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.executorProvider = executorProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match ClientHandle's constructor: context, repository, config,
        // cache, executor, session, then settings.
        return new ClientHandle(contextProvider.get(), repositoryProvider.get(), configProvider.get(),
                cacheProvider.get(), executorProvider.get(), sessionProvider.get(), settingsProvider.get());
    }
}
