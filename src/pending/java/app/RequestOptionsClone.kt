/*
 * Exposes copy and merge of ImageRequestOptions through clone and applyOptions, casting each
 * result back to RequestOptionsClone.
 */
package app

class RequestOptionsClone: ImageRequestOptions(), Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.copy() as RequestOptionsClone
    }

    fun applyOptions(other: BaseImageOptions<*>): RequestOptionsClone
    {
        return super.mergeOptions(other) as RequestOptionsClone
    }
}
