// Stand-in for the Firebase Realtime Database (a server that can't be had here): an in-memory
// tree in this process. Each value is stored at its path of child keys, and the tree can be read.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    /** The root of the tree: child keys map to values or to further maps. */
    val data: MutableMap<String, Any?> = LinkedHashMap()

    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, val path: List<String>) {
    fun child(pathString: String) = DatabaseReference(database, path + pathString.split('/').filter { it.isNotEmpty() })

    fun setValue(value: Any?) {
        var node = database.data
        for (key in path.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            node = node.getOrPut(key) { LinkedHashMap<String, Any?>() } as? MutableMap<String, Any?>
                ?: LinkedHashMap<String, Any?>().also { node[key] = it }
        }
        if (value == null) node.remove(path.last()) else node[path.last()] = value
    }
}
