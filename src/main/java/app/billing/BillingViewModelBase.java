package app.billing;

import f.k.b.m_2;

/**
 * Empty abstract base; subclasses get all behaviour from m_2.
 */
public abstract class BillingViewModelBase extends m_2 {
}
