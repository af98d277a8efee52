package ch.srg.dataProvider.integrationlayer.retromodel;

import android.util.Rational;

import hf.n_2;
import hf.o_2;
import hf.p_2;
import hf.t_2;
import hf.u_2;
import hf.v_2;
import hf.w_2;

import java.lang.reflect.Type;

public class RationalSerializer implements w_2<Rational>, o_2<Rational> {
    @Override
    public Rational deserialize(p_2 element, Type type, n_2 context) {
        // Any parse failure, including NumberFormatException, is rethrown wrapped in t_2.
        String repr = element.i();
        try {
            return Rational.parseRational(repr);
        } catch (Exception e) {
            throw new t_2(e);
        }
    }

    @Override
    public p_2 serialize(Rational rational, Type type, v_2 context) {
        // Writes "numerator:denominator", for example 16:9, a form that parseRational reads back.
        return new u_2(rational.getNumerator() + ":" + rational.getDenominator());
    }
}
