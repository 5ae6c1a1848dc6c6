/*
 * Declares an empty constants interface with no members to inherit.
 */
package com.ar.melvono.alfaromeo.binding.constant;

public interface BindingCommonConst {

}
