package o

/** A service entry that `EventDao.insertService`/`observeServices` name; the schema has no table for it. */
class ServiceRecord
