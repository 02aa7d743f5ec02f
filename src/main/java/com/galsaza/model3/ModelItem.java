/*
 * Concrete ModelBase subtype that adds nothing beyond the inherited name.
 */
package com.galsaza.model3;

public final class ModelItem extends ModelBase {
}
