/*
 * Drives the financing screen. An attach method creates a FinancialRepository, and loadData asks
 * it to load with this object as callback. A result converted by toWrapperBean is rendered into
 * the container, when one was given, before the view shows content. Each area bean names a
 * presenter class through matchCtrl. Those presenters are built reflectively, kept in areaViews by
 * position, reused while their class still matches, and receive the lifecycle calls forwarded
 * here.
 */
package com.dortefen.moneybox.ui.fragment.financing.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.beans.FinancialWrapperBean;
import com.dortefen.moneybox.ui.base.presenter.BasePresenter;
import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.fragment.financing.model.FinancialLoader;
import com.dortefen.moneybox.ui.fragment.financing.model.FinancialRepository;
import com.dortefen.moneybox.ui.fragment.financing.view.FinancialView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class FinancialPresenterImpl implements FinancialLoader.LoadCallback, FinancialPresenter {
    private Activity activity;
    private FinancialView view;
    private ViewGroup container;
    private FinancialLoader loader;
    private FinancialWrapperBean wrapperBean;
    private List<BasePresenter> areaViews = new ArrayList<>();


    public FinancialPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(FinancialView view) {
        this.view = view;
        loader = new FinancialRepository(activity.getApplicationContext());
    }

    @Override
    public void attachViewTo(FinancialView view, ViewGroup container) {
        this.view = view;
        this.container = container;
        loader = new FinancialRepository(activity.getApplicationContext());
    }


    @Override
    public void detachView() {
        this.view = null;
        this.loader = null;
    }

    @Override
    public void loadData() {
        // Does nothing before attach or after detach, because only the attach methods set loader.
        if (null != loader) {
            loader.load(this);
        }
    }

    @Override
    public void onSuccess(FinancialBean data) {
        wrapperBean = FinancialRepository.toWrapperBean(data);
        // Only attachViewTo gives a container to render the areas into.
        if (null != container) {
            renderAreas(wrapperBean.beanList);
        }
        if (null != view) {
            view.showContent();
        }
    }

    @Override
    public void onError(String msg) {
        // Errors that arrive after detachView are dropped, since the view is null by then.
        if (null != view) {
            view.showError(msg);
        }
    }

    private void renderAreas(List<BaseBean> beans) {
        //if adapter's data has changed, we can only remove
        if (beans.size() != areaViews.size()) {
            container.removeAllViews();
            areaViews.clear();
        }

        for (int pos = 0; pos < beans.size(); ++pos) {
            BaseBean bean = beans.get(pos);
            try {
                Class<?> clazz = bean.matchCtrl();
                BasePresenter baseView;

                // A presenter at this position is reused only when it is an instance of the class
                // the bean asks for. Otherwise one is built through that class's public
                // constructor that takes a BaseBean.
                if (areaViews.size() > pos && clazz.isInstance(areaViews.get(pos))) {
                    //reuse exists area view
                    baseView = areaViews.get(pos);
                } else {
                    //create a new view
                    Constructor<?> ctor = clazz.getConstructor(BaseBean.class);
                    ctor.setAccessible(true);
                    baseView = (BasePresenter) ctor.newInstance(bean);
                }

                // If createView returns a view already in the container, the check below leaves
                // the container and the list unchanged, and only the bind runs.
                View view = baseView.createView(activity, container);
                if (view == null || container == null) {
                    continue;
                }

                if (container.indexOfChild(view) == -1) {
                    // A position past the end of the list appends. Otherwise the old child and
                    // presenter at that position are replaced in both the container and the list,
                    // keeping the two aligned.
                    if (areaViews.size() <= pos) {
                        container.addView(view);
                        areaViews.add(baseView);
                    } else {
                        container.removeViewAt(pos);
                        container.addView(view, pos);
                        areaViews.remove(pos);
                        areaViews.add(pos, baseView);
                    }
                }

                // Runs for reused and new presenters alike, pushing the latest bean into the area.
                baseView.bindView(bean);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onCreate() {
        // Reaches only presenters that a render has created, so before the first successful load
        // this does nothing.
        if (null != areaViews && areaViews.size() > 0) {
            for (int i = 0; i < areaViews.size(); ++i) {
                areaViews.get(i).onCreate();
            }
        }
    }

    @Override
    public void onResume() {
        if (null != areaViews && areaViews.size() > 0) {
            for (int i = 0; i < areaViews.size(); ++i) {
                areaViews.get(i).onResume();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (null != areaViews && areaViews.size() > 0) {
            for (int i = 0; i < areaViews.size(); ++i) {
                areaViews.get(i).onDestroy();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (null != areaViews && areaViews.size() > 0) {
            for (int i = 0; i < areaViews.size(); ++i) {
                areaViews.get(i).onHiddenChanged(hidden);
            }
        }
    }
}
