package app

/* Declared nowhere in the first commit; written from ViewCache: the information kept for a view (a type only). */
class ViewInfo
