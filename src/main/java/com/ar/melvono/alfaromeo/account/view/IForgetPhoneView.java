/*
 * Declares no members of its own; it only extends AccountActionConst.
 */
package com.ar.melvono.alfaromeo.account.view;

import com.ar.melvono.alfaromeo.account.constant.AccountActionConst;

public interface IForgetPhoneView extends AccountActionConst {
}
