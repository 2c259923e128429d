package app.prefs;

import kotlinx.coroutines.flow.Flow;

import nl.obleria.npo.domain.model.UpdateState;

/**
 * The in-app update: whether the user was asked about it, its state, installing a downloaded
 * update (clearAccount) and dropping the install listener (refreshAccount).
 */
public interface AccountStore {
    public abstract Flow<Boolean> accountFlow();

    public abstract void clearAccount();

    public abstract Flow<UpdateState> accountStatusFlow();

    public abstract void setAccountFlag(boolean flag);

    public abstract void refreshAccount();
}
