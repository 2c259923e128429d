// Stand-in for Firebase's instance id service (Google's token servers, which can't be reached here): the
// device's messaging token that FirebaseMessaging asks for (registering, updating and signing in to the
// messenger) is made on this device, kept until it is deleted, and a new one is made on the next request.
// A host hands it to Firebase's component discovery with LocalInstanceIdRegistrar.
package stubs.firebase

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID

object LocalInstanceId : FirebaseInstanceIdInternal {
    private val id = UUID.randomUUID().toString()
    private var current: String? = null
    private val listeners = mutableListOf<FirebaseInstanceIdInternal.NewTokenListener>()

    override fun getId() = id

    @Synchronized
    override fun getToken(): String = current ?: "$id:${UUID.randomUUID()}".also { made ->
        current = made
        listeners.forEach { it.onNewToken(made) }
    }

    override fun getTokenTask(): Task<String> = Tasks.forResult(getToken())

    @Synchronized
    override fun deleteToken(senderId: String, scope: String) {
        current = null
    }

    @Synchronized
    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners += listener
    }
}

class LocalInstanceIdRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(Component.of(LocalInstanceId, FirebaseInstanceIdInternal::class.java))
}
