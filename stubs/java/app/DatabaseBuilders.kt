// The served libraries under the names app/Injection gives them: Room's database builder and
// SQLCipher's open-helper factory (net.zetetic android-database-sqlcipher 4.5.4).
package app

typealias DatabaseBuilders = androidx.room.Room

typealias EncryptedOpenHelperFactory = net.sqlcipher.database.SupportFactory
